/*
 * Turns Retrofit results and pull-to-refresh events into screen updates for many store screens
 * through one generic handler, where the integer callbackId picks a branch and target holds the
 * activity, fragment, adapter or listener that branch updates. onResponse either handles an id
 * inline or hands it to a private handle method. Those branches read a PassViewModel status, a
 * FaktorViewModel or a List from the body, then set views, show toasts or dialogs, and mostly end
 * by cancelling a loading dialog. onFailure covers the same ids with a connection-error toast and
 * a dialog cancel, or with nothing at all. State that outlives one call is kept outside the
 * instance: the basket count in ParentActivity and the user's stored values through AppUtils. The
 * PtrHandler side works apart from callbackId and serves only ChildCategoryActivity refreshes.
 */
package app.callbacks

import app.adapter.AddToBasketListener
import app.adapter.EmptyStateAdapter
import app.adapter.ImagePagerAdapter
import app.adapter.InvoiceAdapter
import app.adapter.MultiTypeAdapter
import app.adapter.ProductListAdapterHolder
import app.adapter.BasketAddClickListener
import app.adapter.ProductListAdapter
import app.adapter.SingleSliderBinding
import app.adapter.SingleProductBinding
import app.shop.adapters.ThumbnailAdapter
import app.shop.dialog.LoadingDialog
import app.shop.ui.AddBasketClickListener
import app.shop.ui.AddCustomerLocationCallback
import app.shop.ui.CancelDialogListener
import app.shop.ui.MultiActionClickListener
import app.shop.util.AppUtils
import badge.BadgeBuilder
import colors.BadgeColors
import com.mikepenz.actionitembadge.library.ActionItemBadge
import material.CartIcon
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.protobuf.m0_2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galrolor.barghemarkazi.Activities.ChildCategoryActivity
import com.galrolor.barghemarkazi.Activities.CustomerBazaryabiActivity
import com.galrolor.barghemarkazi.Activities.ImageZoomActivity
import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity
import com.galrolor.barghemarkazi.Activities.InviteFriendsActivity
import com.galrolor.barghemarkazi.Activities.ParentActivity
import com.galrolor.barghemarkazi.Activities.ProfileActivity
import com.galrolor.barghemarkazi.Activities.SendCommentActivity
import com.galrolor.barghemarkazi.Activities.SendTickettActivity
import com.galrolor.barghemarkazi.Activities.SingleBlogActivity
import com.galrolor.barghemarkazi.Activities.SingleSliderActivity
import com.galrolor.barghemarkazi.Activities.SpaleshScreen
import com.galrolor.barghemarkazi.Activities.TrustSipasActivity
import com.galrolor.barghemarkazi.Activities.UserWebSipasActivity
import com.galrolor.barghemarkazi.Class.ClickableViewPager
import com.galrolor.barghemarkazi.Fragment.FragmentCategoryBrandMain
import com.galrolor.barghemarkazi.Fragment.FragmentHome2Main
import com.galrolor.barghemarkazi.Model.FaktorViewModel
import com.galrolor.barghemarkazi.Model.PassViewModel
import com.galrolor.barghemarkazi.Model.ProductModel
import com.galrolor.barghemarkazi.R
import com.shuhart.stepview.StepView
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves one call or role, picked by callbackId. onResponse, onFailure and the
 * pull-to-refresh methods cast target to the type that id expects, so an id must always be paired with its
 * matching target. Several of those casts sit outside any try, so a mismatch there throws
 * ClassCastException out of the callback. Ids not listed in onResponse fall into the token-saving
 * branch at the end.
 */
class CallbackHandler<T> : PtrHandler, Callback<T> {
    /**
     * Set once in a constructor and switched on by onResponse and onFailure; onRefreshBegin never
     * reads it.
     */
    @JvmField
    val callbackId: Int

    /**
     * Mutable and untyped, so every branch casts it to its own type; if it is reassigned later, it
     * must still have the type that this instance's callbackId branch expects.
     */
    @JvmField
    var target: Any?

    // The button DescriptionCustomerType2Activity keeps on its id 2 instance.
    @JvmField
    var click: Any? = null

    /**
     * Static view and menu slots shared by every instance of every type argument; living in the
     * companion, they outlast any single activity until something overwrites them or sets them to
     * null.
     */
    companion object {
        @JvmField
        var dialogFrame: FrameLayout? = null

        @JvmField
        var optionsMenu: Menu? = null

        @JvmField
        var itemList: RecyclerView? = null

        @JvmField
        var menuItemOne: MenuItem? = null

        @JvmField
        var menuItemTwo: MenuItem? = null

        @JvmField
        var menuItemThree: MenuItem? = null

        @JvmField
        var menuItemFour: MenuItem? = null

        @JvmField
        var menuItemFive: MenuItem? = null

        @JvmField
        var toolbar: Toolbar? = null

        @JvmField
        var titleView: TextView? = null

        @JvmField
        var subtitleView: TextView? = null
    }

    /**
     * Binds a branch id to the object that branch casts and updates; the two must be chosen
     * together at this point.
     */
    constructor(callbackId: Int, target: Any?) {
        this.callbackId = callbackId
        this.target = target
    }

    /**
     * Leaves target null. A branch that casts target outside a try throws on such an instance, so
     * this form only fits ids whose response and failure branches never cast target, or cast it
     * only inside a try, such as an id absent from both switches.
     */
    constructor(callbackId: Int, empty: Boolean) {
        this.callbackId = callbackId
        this.target = null
    }

    /**
     * Handles id 28 for a FragmentCategoryBrandMain target by replacing its recycler adapter with
     * an empty-state adapter or a ProductListAdapter over the body list.
     */
    private fun loadBrandList(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // An unsuccessful response returns before target is cast, so the current adapter stays on
        // screen.
        if (!response.isSuccessful) return
        // A body that is not a List, or a null body, fails the cast and ends the method quietly
        // before any view is touched.
        val totalSize: Int = try {
            (response.body() as List<*>).size
        } catch (e: Exception) {
            return
        }
        // This cast comes only after a list body was confirmed and sits outside the try below, so
        // a target of another type throws only on a successful list response.
        val fragment = target as FragmentCategoryBrandMain
        try {
            // Example: a body of [] gives size 0 and an EmptyStateAdapter built with 0, while a
            // body with three items gets a ProductListAdapter over those same three items.
            if (totalSize == 0) {
                (fragment.holder.recyclerView as RecyclerView).adapter = EmptyStateAdapter(fragment.activity, 0)
            } else {
                // The body list is handed over as it stands, without a copy made here.
                val newAdapter = ProductListAdapter(fragment.activity, response.body() as List<*>)
                (fragment.holder.recyclerView as RecyclerView).adapter = newAdapter
            }
        } catch (e: Exception) {
        }
    }

    private fun onFailureIgnoredC(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredD(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredE(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredF(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredG(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredK(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredL(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredM(call: Call<Any?>, e: Throwable) {}

    private fun onFailureIgnoredN(call: Call<Any?>, e: Throwable) {}

    /**
     * Handles id 12 for a SingleBlogActivity. Only a successful response with status -1 loads a
     * page, whose address comes from the body's name field. The loading dialog is cancelled on
     * every path that gets past the target cast.
     */
    private fun handleBlogResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // With Retrofit an unsuccessful response usually has a null body, so the && below keeps
        // the PassViewModel cast from running in that case.
        val successful = response.isSuccessful
        val activity = target as SingleBlogActivity
        // Any status other than -1 leaves the WebView untouched but still reaches the dialog
        // cancel below.
        if (successful && (response.body() as PassViewModel).status == -1) {
            // The settings are applied before loadUrl, so the first load already runs with images
            // and JavaScript on; if any step throws, the steps after it, including the load, are
            // skipped.
            try {
                (activity.blogViews.webView as WebView).settings.loadsImagesAutomatically = true
                (activity.blogViews.webView as WebView).settings.javaScriptEnabled = true
                (activity.blogViews.webView as WebView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                (activity.blogViews.webView as WebView).settings.builtInZoomControls = false
                (activity.blogViews.webView as WebView).loadUrl((response.body() as PassViewModel).name)
            } catch (e: Exception) {
            }
        }
        // This is kept in its own try so the dialog closes even when the WebView setup above
        // threw.
        try {
            (activity.blogViews.loadingDialog as LoadingDialog).cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles id 13 with an AddBasketClickListener target. Status -1 shows a success toast, passes
     * 1 to ParentActivity.addToBasketCount, refreshes the counter and offers a two-button dialog.
     * Statuses -2 to -6 each get their own toast, and any other status gets a generic error toast.
     * An unsuccessful response does nothing, and this handler has no loading dialog to close.
     */
    private fun handleAddProductResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // Unlike handleAddToCartResponse, the status read here is not wrapped in a try, so a body
        // that is not a PassViewModel ends this call with an exception rather than a quiet return.
        if (response.isSuccessful) {
            // نتیجه ی وب سرویس رو میگیرم
            val status = (response.body() as PassViewModel).status
            val listener = target as AddBasketClickListener

            if (status == -1) {
                Toast.makeText(
                    listener.activity.applicationContext,
                    "با موفقیت اضافه شد",
                    Toast.LENGTH_LONG
                ).show()
                // The activity comes from the listener, so the count update and the dialog below
                // both work against that listener's screen.
                val activity = listener.activity
                ParentActivity.addToBasketCount(activity, 1)

                // The counter refresh has its own try, so if it throws, the dialog below still
                // appears.
                try {
                    listener.counter.refresh()
                } catch (e: Exception) {
                }
                // The positive button gets MultiActionClickListener with code 6 and this handler
                // itself, so that listener holds a reference to this instance and its target. The
                // icon is a resource id passed as it stands.
                try {
                    // دیالگ
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("آیا مایل هستید سفارش خود را نهایی کنید؟")
                    builder.setIcon(2131755008)
                    builder.setPositiveButton(
                        "نهایی کردن سفارش",
                        MultiActionClickListener(6, this)
                    )
                    builder.setNegativeButton("ادامه خرید", CancelDialogListener(11))
                    builder.create().show()
                } catch (e: Exception) {
                }
            } else if ((response.body() as PassViewModel).status == -2) {
                // Each else-if reads the status field from the body again; because the body does
                // not change between reads, the chain acts as a switch on status.
                Toast.makeText(
                    listener.activity.applicationContext,
                    "این محصول اضافه شده است",
                    Toast.LENGTH_LONG
                ).show()
            } else if ((response.body() as PassViewModel).status == -3) {
                Toast.makeText(
                    listener.activity.applicationContext,
                    "محصول بروزرسانی شد",
                    Toast.LENGTH_LONG
                ).show()
            } else if ((response.body() as PassViewModel).status == -4) {
                Toast.makeText(
                    listener.activity.applicationContext,
                    "کالا نا موجود است",
                    Toast.LENGTH_LONG
                ).show()
            } else if ((response.body() as PassViewModel).status == -5) {
                Toast.makeText(
                    listener.activity.applicationContext,
                    "تعدادی برای ایتم ها وارد نکرده اید و یا گزینه های اجباری را رعایت نکرده اید",
                    Toast.LENGTH_LONG
                ).show()
            } else if ((response.body() as PassViewModel).status == -6) {
                Toast.makeText(
                    listener.activity.applicationContext,
                    "شما هیچ یک از ایتم های فروش را انتخاب نکرده اید",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Reached by every status outside -1 to -6, including 0 and positive values.
                Toast.makeText(
                    listener.activity.applicationContext,
                    "خطا در اضافه کردن محصول",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Handles id 14 for a SingleSliderActivity. A successful response with status -1 fills the
     * title from descriptin, shows the action button only when name is non-empty, and loads the
     * image named by address. The loading dialog is cancelled afterwards whatever the body held.
     */
    private fun handleSliderResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // An unsuccessful response skips straight to the dialog cancel, leaving the button, title
        // and image as they were.
        val successful = response.isSuccessful
        val activity = target as SingleSliderActivity
        if (successful && (response.body() as PassViewModel).status == -1) {
            try {
                (activity.sliderViews.button as Button).visibility = View.GONE

                (activity.sliderViews.titleView as TextView).text =
                    (response.body() as PassViewModel).descriptin

                if (!(response.body() as PassViewModel).name.equals("")) {
                    activity.sliderCode = (response.body() as PassViewModel).name

                    (activity.sliderViews.button as Button).visibility = View.VISIBLE
                }

                val requestManager = Glide.with(activity)
                // The body's address is appended to a fixed base URL, with no separator or
                // encoding added here.
                val url = "https://shop.example/image/" + (response.body() as PassViewModel).address
                val image = activity.sliderViews.imageView as ImageView
                // Both Glide caches are turned off, so each load fetches the image again and a
                // changed image under the same address shows up.
                requestManager.load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image)
            } catch (e: Exception) {
            }
        }
        // This is kept separate from the block above, so the dialog closes even when the image or
        // text setup threw.
        try {
            (activity.sliderViews.loadingDialog as LoadingDialog).cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles id 16 for a UserWebSipasActivity. Only status -1 gives the user feedback, as a
     * toast. Every other status reads the field and does nothing visible. The progress dialog is
     * closed on every path after the target cast.
     */
    private fun handleUserWebResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        val successful = response.isSuccessful
        val activity = target as UserWebSipasActivity
        if (successful) {
            try {
                // The body cast is inside the try, so a null or foreign body is swallowed and only
                // the dialog cancel below runs.
                if ((response.body() as PassViewModel).status == -1) {
                    Toast.makeText(
                        activity.applicationContext,
                        "نام کاربری و رمز عبور روی تلفن شما ارسال شد",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    (response.body() as PassViewModel).status
                }
            } catch (e: Exception) {
            }
        }
        try {
            // The dialog is reached through activity.progressDialog.dialog, the same path the id
            // 16 failure branch uses.
            activity.progressDialog.dialog.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles id 17 for an AddCustomerLocationCallback. Status -1 closes the dialog, reopens
     * CustomerBazaryabiActivity and toasts the server's descriptin. Status -3 toasts a
     * duplicate-mobile message with descriptin appended. Any other status closes the dialog and
     * toasts a connection error.
     */
    private fun handleCustomerCallResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        val successful = response.isSuccessful
        val callback = target as AddCustomerLocationCallback
        if (successful) {
            try {
                // نتیجه ی وب سرویس رو میگیرم
                if ((response.body() as PassViewModel).status == -1) {
                    // The dialog is closed before the new activity starts, so the dialog does not
                    // stay over the screen being replaced.
                    callback.activity.viewHolder.progressDialog.cancel()

                    val refresh =
                        Intent(callback.activity.applicationContext, CustomerBazaryabiActivity::class.java)

                    // With CLEAR_TOP, if CustomerBazaryabiActivity is already in the task, the
                    // activities above it are cleared rather than a second copy being stacked on
                    // top.
                    refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    callback.activity.startActivity(refresh)

                    // The toast uses the server's descriptin as its whole text, so an empty
                    // descriptin shows an empty toast.
                    Toast.makeText(
                        callback.activity.applicationContext,
                        (response.body() as PassViewModel).descriptin,
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -3) {
                    // This branch does not close the dialog itself; the trailing cancel at the end
                    // of the method does.
                    Toast.makeText(
                        callback.activity.applicationContext,
                        "شماره موبایل تکراری است" + (response.body() as PassViewModel).descriptin,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    callback.activity.viewHolder.progressDialog.cancel()

                    Toast.makeText(
                        callback.activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
            }
        }
        // This runs on every path after the target cast, covering an unsuccessful response, a -3
        // status and a body that failed to cast.
        try {
            callback.activity.viewHolder.progressDialog.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles id 21 with an AddToBasketListener target. Unlike the other add-to-basket handlers,
     * it neither changes the ParentActivity basket count nor offers the checkout dialog. Status -1
     * reloads the adapter and refreshes the counter, -2 recolors the label with the adapter's
     * selectedColor, -3 reloads the adapter, and every other status only shows a toast.
     */
    private fun handleAddToCartResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // An unsuccessful response does nothing at all, with no toast and no reload.
        if (response.isSuccessful) {
            // نتیجه ی وب سرویس رو میگیرم
            val status = try {
                (response.body() as PassViewModel).status
            } catch (e: Exception) {
                // A null body, or one that is not a PassViewModel, returns here before target is
                // ever cast.
                return
            }
            val listener = target as AddToBasketListener
            try {
                if (status == -1) {
                    Toast.makeText(listener.adapter.context, "با موفقیت اضافه شد", Toast.LENGTH_LONG)
                        .show()
                    // The reload shares one try with the counter refresh, so if reload throws, the
                    // refresh is skipped and the failure is swallowed.
                    listener.adapter.reload()
                    listener.counter.refresh()
                } else if ((response.body() as PassViewModel).status == -2) {
                    Toast.makeText(
                        listener.adapter.context,
                        "این محصول اضافه شده است",
                        Toast.LENGTH_LONG
                    ).show()
                    // Only -2 recolors the label, and nothing in this class sets its color back.
                    listener.label.setTextColor(listener.adapter.selectedColor)
                } else if ((response.body() as PassViewModel).status == -3) {
                    listener.adapter.reload()
                    Toast.makeText(listener.adapter.context, "محصول بروزرسانی شد", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -4) {
                    Toast.makeText(listener.adapter.context, "کالا نا موجود است", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -5) {
                    Toast.makeText(
                        listener.adapter.context,
                        "تعدادی برای ایتم ها وارد نکرده اید و یا گزینه های اجباری را رعایت نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -6) {
                    Toast.makeText(
                        listener.adapter.context,
                        "شما هیچ یک از ایتم های فروش را انتخاب نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        listener.adapter.context,
                        "خطا در اضافه کردن محصول",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs for id 22. An empty list shows EmptyStateAdapter. Otherwise a fresh ProductListAdapterHolder
     * replaces this one.
     */
    private fun handleCartTotalResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // The cast comes before the success check, so it runs even for an unsuccessful response
        // that only reaches the dialog cancel.
        val successful = response.isSuccessful
        val cartAdapter = target as ProductListAdapterHolder
        if (successful) {
            // نتیجه ی وب سرویس
            try {
                (response.body() as List<*>).size
                // The first size read has no effect on the result; it only makes a null or
                // non-list body fail into the catch before the empty check.
                if ((response.body() as List<*>).size == 0) {
                    cartAdapter.recyclerView.adapter = EmptyStateAdapter(cartAdapter.context, 0)
                } else {
                    val iterator = (response.body() as List<*>).iterator()
                    // The total is a running Float, and the title is rewritten after each item, so
                    // after the loop it holds the full sum. Example: items with sums 1200.0 and
                    // 800.5 show formatPrice(1200.0) and then formatPrice(2000.5).
                    var total = 0.0f
                    while (iterator.hasNext()) {
                        // This cast sits outside the inner try. An element that is not a
                        // ProductModel jumps to the outer catch, which leaves the old adapter and
                        // a partial total on screen.
                        val model = iterator.next() as ProductModel
                        try {
                            total += model.sum
                            cartAdapter.titleView.text = AppUtils.formatPrice(total)
                        } catch (e: Exception) {
                        }
                    }

                    // The new holder gets the same title view, recycler view and progress dialog
                    // as this one, so a later callback that uses it as its target reaches the same
                    // views.
                    val newAdapter = ProductListAdapterHolder(
                        cartAdapter.context,
                        response.body() as List<*>,
                        cartAdapter.titleView,
                        cartAdapter.recyclerView,
                        cartAdapter.progress
                    )

                    cartAdapter.recyclerView.adapter = newAdapter
                }
            } catch (e: Exception) {
            }
        }
        // This closes the progress dialog on every path after the target cast, including a body
        // that failed part-way through the loop.
        try {
            cartAdapter.progress.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles id 23 with a SingleProductBinding target. Status -1 toasts, passes 1 to
     * addToBasketCount, refreshes the counter and offers the checkout dialog with codes 12 and 17.
     * Statuses -2 to -6 and any others only show a toast. An unsuccessful response or an
     * unreadable status does nothing.
     */
    private fun handleCartItemResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        if (response.isSuccessful) {
            // نتیجه ی وب سرویس رو میگیرم
            val status = try {
                (response.body() as PassViewModel).status
            } catch (e: Exception) {
                return
            }
            val binding = target as SingleProductBinding
            try {
                // The adapter's context is cast to Activity for the count update inside the outer
                // try, so a context that is not an Activity skips the counter refresh and the
                // dialog after the toast has already shown.
                if (status == -1) {
                    Toast.makeText(binding.adapter.context, "با موفقیت اضافه شد", Toast.LENGTH_LONG)
                        .show()

                    // به حافظه ی پارک یک عدد اضافه می کنیم
                    ParentActivity.addToBasketCount(binding.adapter.context as Activity, 1)

                    try {
                        binding.counter.refresh()
                    } catch (e: Exception) {
                    }

                    // The dialog is built with the adapter's context and an explicit theme
                    // resource id. It has no try of its own, so a failure here falls to the outer
                    // catch after the toast and the count update have already happened.
                    val builder = AlertDialog.Builder(binding.adapter.context, 2132017173)
                    builder.setMessage("آیا مایل هستید سفارش خود را نهایی کنید؟")
                    builder.setIcon(2131755008)
                    builder.setPositiveButton(
                        "نهایی کردن سفارش",
                        MultiActionClickListener(12, this)
                    )
                    builder.setNegativeButton("ادامه خرید", CancelDialogListener(17))
                    builder.create().show()
                } else if ((response.body() as PassViewModel).status == -2) {
                    Toast.makeText(
                        binding.adapter.context,
                        "این محصول اضافه شده است",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -3) {
                    Toast.makeText(binding.adapter.context, "محصول بروزرسانی شد", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -4) {
                    Toast.makeText(binding.adapter.context, "کالا نا موجود است", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -5) {
                    Toast.makeText(
                        binding.adapter.context,
                        "تعدادی برای ایتم ها وارد نکرده اید و یا گزینه های اجباری را رعایت نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -6) {
                    Toast.makeText(
                        binding.adapter.context,
                        "شما هیچ یک از ایتم های فروش را انتخاب نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        binding.adapter.context,
                        "خطا در اضافه کردن محصول",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handles id 24 with a SingleSliderBinding target. On status -1 the order is: toast, count
     * update, dialog with codes 14 and 19, then counter refresh. Any other status only shows a
     * toast.
     */
    private fun handleCartCheckoutResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // An unsuccessful response does nothing, and there is no dialog to cancel on this path.
        if (response.isSuccessful) {
            // نتیجه ی وب سرویس رو میگیرم
            val status = try {
                (response.body() as PassViewModel).status
            } catch (e: Exception) {
                return
            }
            val binding = target as SingleSliderBinding
            try {
                if (status == -1) {
                    Toast.makeText(binding.adapter.context, "با موفقیت اضافه شد", Toast.LENGTH_LONG)
                        .show()

                    // به حافظه ی پارک یک عدد اضافه می کنیم
                    ParentActivity.addToBasketCount(binding.adapter.context as Activity, 1)

                    // The dialog has its own try here, so a failure building it still lets the
                    // counter refresh below run.
                    try {
                        val builder = AlertDialog.Builder(binding.adapter.context, 2132017173)
                        builder.setMessage("آیا مایل هستید سفارش خود را نهایی کنید؟")
                        builder.setIcon(2131755008)
                        builder.setPositiveButton(
                            "نهایی کردن سفارش",
                            MultiActionClickListener(14, this)
                        )
                        builder.setNegativeButton("ادامه خرید", CancelDialogListener(19))
                        builder.create().show()
                    } catch (e: Exception) {
                    }

                    // This refresh comes last and has no inner try, so an exception from it is
                    // swallowed by the outer catch after the dialog is already showing.
                    binding.counter.refresh()
                } else if ((response.body() as PassViewModel).status == -2) {
                    Toast.makeText(
                        binding.adapter.context,
                        "این محصول اضافه شده است",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -3) {
                    Toast.makeText(binding.adapter.context, "محصول بروزرسانی شد", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -4) {
                    Toast.makeText(binding.adapter.context, "کالا نا موجود است", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -5) {
                    Toast.makeText(
                        binding.adapter.context,
                        "تعدادی برای ایتم ها وارد نکرده اید و یا گزینه های اجباری را رعایت نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -6) {
                    Toast.makeText(
                        binding.adapter.context,
                        "شما هیچ یک از ایتم های فروش را انتخاب نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        binding.adapter.context,
                        "خطا در اضافه کردن محصول",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handles id 25 with a BasketAddClickListener target. On status -1 it refreshes the counter
     * before passing 1 to addToBasketCount, the reverse of handleCartItemResponse, and then offers
     * the dialog with codes 15 and 20.
     */
    private fun handleCartFinalResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        // Only a successful response whose body reads as a PassViewModel goes past the early
        // return below.
        if (response.isSuccessful) {
            // نتیجه ی وب سرویس رو میگیرم
            val status = try {
                (response.body() as PassViewModel).status
            } catch (e: Exception) {
                return
            }
            val binding = target as BasketAddClickListener
            try {
                if (status == -1) {
                    Toast.makeText(binding.adapter.context, "با موفقیت اضافه شد", Toast.LENGTH_LONG)
                        .show()
                    try {
                        binding.counter.refresh()
                    } catch (e: Exception) {
                    }

                    // به حافظه ی پارک یک عدد اضافه می کنیم
                    ParentActivity.addToBasketCount(binding.adapter.context as Activity, 1)
                    // The dialog has no inner try, so a context that is not an Activity at the
                    // count update above skips it and falls to the outer catch.
                    val builder = AlertDialog.Builder(binding.adapter.context, 2132017173)
                    builder.setMessage("آیا مایل هستید سفارش خود را نهایی کنید؟")
                    builder.setIcon(2131755008)
                    builder.setPositiveButton(
                        "نهایی کردن سفارش",
                        MultiActionClickListener(15, this)
                    )
                    builder.setNegativeButton("ادامه خرید", CancelDialogListener(20))
                    builder.create().show()
                } else if ((response.body() as PassViewModel).status == -2) {
                    Toast.makeText(
                        binding.adapter.context,
                        "این محصول اضافه شده است",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -3) {
                    Toast.makeText(binding.adapter.context, "محصول بروزرسانی شد", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -4) {
                    Toast.makeText(binding.adapter.context, "کالا نا موجود است", Toast.LENGTH_LONG)
                        .show()
                } else if ((response.body() as PassViewModel).status == -5) {
                    Toast.makeText(
                        binding.adapter.context,
                        "تعدادی برای ایتم ها وارد نکرده اید و یا گزینه های اجباری را رعایت نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else if ((response.body() as PassViewModel).status == -6) {
                    Toast.makeText(
                        binding.adapter.context,
                        "شما هیچ یک از ایتم های فروش را انتخاب نکرده اید",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        binding.adapter.context,
                        "خطا در اضافه کردن محصول",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs for id 26. An empty list shows EmptyStateAdapter. Otherwise a MultiTypeAdapter gets the
     * list and context before it is attached.
     */
    private fun handleFavoritesResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        val successful = response.isSuccessful
        // The cast comes before the success check, so an unsuccessful response still needs an
        // InvoiceAdapter target to reach the dialog cancel.
        val invoiceAdapter = target as InvoiceAdapter
        if (successful) {
            try {
                // A null or non-list body throws inside this try and leaves the current adapter on
                // screen.
                if ((response.body() as List<*>).size == 0) {
                    val recyclerView = invoiceAdapter.recyclerView
                    val context = invoiceAdapter.context
                    recyclerView.adapter = EmptyStateAdapter(context, 0)
                } else {
                    val context = invoiceAdapter.context
                    val list = response.body() as List<*>
                    // The adapter is built with 11 as its constructor argument, and its items and
                    // context are set afterwards through properties.
                    val itemsAdapter = MultiTypeAdapter(11)
                    // The setup has its own try, so the adapter is still attached below even if a
                    // setter throws, possibly without items or context.
                    try {
                        itemsAdapter.items = list
                        itemsAdapter.context = context
                        val inflater = context.getSystemService("layout_inflater") as LayoutInflater
                    } catch (e: Exception) {
                    }
                    invoiceAdapter.recyclerView.adapter = itemsAdapter
                }
            } catch (e: Exception) {
            }
        }
        // This closes the dialog on every path after the target cast, whether the list was empty,
        // filled or unreadable.
        try {
            invoiceAdapter.progressDialog.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Decides whether a pull may start by returning exactly what m0_2.canRefresh reports for the
     * content view the layout passes in; the layout and header arguments play no part.
     */
    override fun checkCanDoRefresh(layout: PtrFrameLayout, view: View, view1: View): Boolean {
        val recyclerView = view
        val flag = m0_2.canRefresh(recyclerView)
        return flag
    }

    /**
     * Handles transport failures for the same ids as onResponse. Ids 4, 9, 13, 21, 23, 24, 25 and
     * any unlisted id do nothing. Id 7 redraws the basket badge from the stored count. The
     * remaining ids show a connection-error toast and close their screen's loading dialog.
     */
    override fun onFailure(call: Call<T>, e: Throwable) {
        when (callbackId) {
            4 -> return
            5 -> {
                val activity = target as InfoFaktorActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    // The toast comes first and the cancel second in one try, so if the toast
                    // throws, the dialog stays open; id 17 below uses the opposite order.
                    activity.views.loadingDialog.cancel()
                } catch (ex: Exception) {
                }
            }
            6 -> {
                val activity = target as InviteFriendsActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    activity.views.loader.cancel()
                } catch (ex: Exception) {
                }
            }
            // Id 7 shows no toast. The badge is redrawn with ParentActivity.basketCount, so it
            // keeps the last known count when the server cannot be reached.
            7 -> {
                val cartIcon = CartIcon.gmd_shopping_cart
                val activity = target as Activity

                // This is the same badge setup as the three fallback paths of the id 7 response
                // branch, so any change to icon, color, size or the two parsed colors has to be
                // made in all four places.
                val badgeIcon = BadgeBuilder(activity)

                badgeIcon.setIcon(cartIcon)

                badgeIcon.setBadgeColor(activity.getColor(2131099741))

                badgeIcon.setSize(25)

                // This branch has no try, so an exception from BadgeBuilder, getColor or
                // ActionItemBadge.update leaves onFailure uncaught.
                ActionItemBadge.update(
                    activity,
                    ParentActivity.cartSlot(),
                    badgeIcon,
                    BadgeColors(Color.parseColor("#FF4444"), Color.parseColor("#CC0000")),
                    ParentActivity.basketCount
                )
            }
            9 -> return
            10 -> {
                val activity = target as SendCommentActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    (activity.views.second as LoadingDialog).cancel()
                } catch (ex: Exception) {
                }
            }
            11 -> {
                val activity = target as SendTickettActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    (activity.views.first as LoadingDialog).cancel()
                } catch (ex: Exception) {
                }
            }
            12 -> {
                val activity = target as SingleBlogActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    (activity.blogViews.loadingDialog as LoadingDialog).cancel()
                } catch (ex: Exception) {
                }
            }
            13 -> return
            14 -> {
                val activity = target as SingleSliderActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    (activity.sliderViews.loadingDialog as LoadingDialog).cancel()
                } catch (ex: Exception) {
                }
            }
            15 -> {
                val activity = target as TrustSipasActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    activity.progressDialog.dialog.cancel()
                } catch (ex: Exception) {
                }
            }
            16 -> {
                val activity = target as UserWebSipasActivity
                try {
                    Toast.makeText(
                        activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    activity.progressDialog.dialog.cancel()
                } catch (ex: Exception) {
                }
            }
            17 -> {
                val callback = target as AddCustomerLocationCallback
                try {
                    // Here the dialog closes before the toast, so a toast failure cannot leave it
                    // open.
                    callback.activity.viewHolder.progressDialog.cancel()
                    Toast.makeText(
                        callback.activity.applicationContext,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                } catch (ex: Exception) {
                }
            }
            21 -> return
            22 -> {
                val cartAdapter = target as ProductListAdapterHolder
                try {
                    Toast.makeText(
                        cartAdapter.context,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    // The dialog is reached as the holder's progress field, the same one
                    // handleCartTotalResponse cancels.
                    cartAdapter.progress.cancel()
                } catch (ex: Exception) {
                }
            }
            // A failed add for these three ids leaves the screen unchanged with no message and no
            // dialog to close.
            23, 24, 25 -> {
            }
            26 -> {
                val invoiceAdapter = target as InvoiceAdapter
                try {
                    Toast.makeText(
                        invoiceAdapter.context,
                        "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                        Toast.LENGTH_LONG
                    ).show()
                    // This closes the same progressDialog that handleFavoritesResponse cancels on
                    // success.
                    invoiceAdapter.progressDialog.cancel()
                } catch (ex: Exception) {
                }
            }
            else -> return
        }
    }

    /**
     * Dispatches a finished HTTP exchange by callbackId. Ids 4, 5, 6, 7, 9, 10, 11 and 15 are
     * handled inline. Ids 12 to 14, 16, 17, 21 to 26 and 28 go to private handlers. Every other
     * id, such as 8, 18 to 20 or 27, takes the token branch at the end.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Generic types are erased at runtime, so these casts never fail; they only let the
        // private handlers take Call<Any?> and Response<Any?>.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        val call = call as Call<Any?>
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        val response = response as Response<Any?>
        when (callbackId) {
            4 -> {
                val activity = target as ImageZoomActivity
                // The && short-circuits, so the list cast runs only on success, and an empty list
                // leaves the zoom screen as it was.
                if (response.isSuccessful && (response.body() as List<*>).size != 0) {
                    try {
                        // The pager is found by R.id.pager in the activity's layout, while the
                        // thumbnail list comes from activity.views.
                        val pager = activity.findViewById<View>(R.id.pager) as ClickableViewPager
                        val pagerImages = response.body() as List<*>
                        val pagerAdapter = ImagePagerAdapter()
                        ArrayList<Any>()
                        pagerAdapter.images = pagerImages
                        pagerAdapter.context = activity
                        // AppUtils.imageList is a shared list that is emptied here before the
                        // pager is attached, and nothing in this branch refills it.
                        AppUtils.imageList.clear()
                        pager.adapter = pagerAdapter
                        // An offscreen limit of 1 keeps one page alive on each side of the current
                        // one.
                        pager.offscreenPageLimit = 1
                        pager.isPressed = true
                        pager.clipToPadding = false
                        pager.pageMargin = 0
                        // The pager opens on the middle image by integer division: 5 images give
                        // index 2, 4 images also give 2, and 1 image gives 0.
                        pager.currentItem = (response.body() as List<*>).size / 2
                        val thumbImages = response.body() as List<*>
                        // The thumbnails get the same body list and the same pager instance as the
                        // main pager.
                        val thumbnailAdapter = ThumbnailAdapter(3)
                        ArrayList<Any>()
                        // The setup has its own try, so the thumbnail adapter is still attached
                        // below even if a setter throws.
                        try {
                            thumbnailAdapter.context = activity
                            thumbnailAdapter.images = thumbImages
                            thumbnailAdapter.pager = pager
                            val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                        } catch (e: Exception) {
                        }
                        (activity.views.recyclerView as RecyclerView).adapter = thumbnailAdapter
                    } catch (e: Exception) {
                    }
                }
                return
            }
            5 -> {
                // Fills the invoice screen from a FaktorViewModel. All field writes share one try,
                // so the first failing step skips every later one. For example, a price that fails
                // to convert leaves the date, address, payment and order status unset.
                val successful = response.isSuccessful
                val activity = target as InfoFaktorActivity
                if (successful) {
                    try {
                        // Step 1 is set up front, so statuses with no step of their own, 7 to 14
                        // or any value not listed, leave the step view at step 1.
                        activity.views.stepView.go(1, true)

                        activity.views.titleText.text = (response.body() as FaktorViewModel).title

                        activity.views.idText.text = (response.body() as FaktorViewModel).id.toString()

                        // The price goes through Float.valueOf before AppUtils.formatPrice, so a
                        // failure there ends the whole block.
                        activity.views.priceText.text =
                            AppUtils.formatPrice(java.lang.Float.valueOf((response.body() as FaktorViewModel).price))
                        try {
                            // Date.parse is the deprecated lenient parser. Its failure is caught
                            // here, so only the date text is skipped, unlike the other fields.
                            val ms = Date.parse((response.body() as FaktorViewModel).date)
                            val date = Date(ms)
                            activity.views.dateText.text = AppUtils.formatDate(date)
                        } catch (e: Exception) {
                        }

                        activity.views.addressText.text = (response.body() as FaktorViewModel).address

                        // An order_status_pay of 1 shows the pay button; every other value hides
                        // it.
                        if ((response.body() as FaktorViewModel).order_status_pay == 1) {
                            activity.views.payButton.visibility = View.VISIBLE

                            activity.views.payStatusText.text = "در انتظار پرداخت"
                        } else {
                            activity.views.payStatusText.text = "پرداخت شده"

                            activity.views.payButton.visibility = View.GONE
                        }

                        // An empty refid_pay shows a fixed placeholder instead of an empty
                        // reference line.
                        if ((response.body() as FaktorViewModel).refid_pay.equals("")) {
                            activity.views.refIdText.text = "اینترنتی پرداخت نشده"
                        } else {
                            activity.views.refIdText.text = (response.body() as FaktorViewModel).refid_pay
                        }

                        // Maps order_status_id to a label and a step: 1 and 2 go to step 1, 20 to
                        // step 2, 22 to step 3, and 3 and 5 to step 4. Statuses 7 to 14 only set a
                        // label. Any other value changes neither, so the label keeps whatever it
                        // showed before. Each value matches one branch, so the order of the
                        // branches does not matter.
                        when ((response.body() as FaktorViewModel).order_status_id) {
                            1 -> {
                                activity.views.orderStatusText.text = "ثبت سفارش"

                                activity.views.stepView.go(1, true)
                            }
                            2 -> {
                                activity.views.orderStatusText.text = "ثبت سفارش"

                                activity.views.stepView.go(1, true)
                            }
                            3 -> {
                                activity.views.orderStatusText.text = "ارسال شده"

                                activity.views.stepView.go(4, true)
                            }
                            5 -> {
                                activity.views.orderStatusText.text = "تحویل داده شده"

                                // Status 5 hides the pay button even when order_status_pay was 1
                                // above, because this runs after that check.
                                activity.views.payButton.visibility = View.GONE

                                activity.views.stepView.go(4, true)

                                val stepView: StepView = activity.views.stepView
                                // Only status 5 marks every step done. invalidate() asks for a
                                // redraw so the change shows at once.
                                stepView.done(true)
                                stepView.invalidate()
                            }
                            20 -> {
                                activity.views.orderStatusText.text = "تایید سفارش"

                                activity.views.stepView.go(2, true)
                            }
                            22 -> {
                                activity.views.orderStatusText.text = "آماده ارسال"

                                activity.views.stepView.go(3, true)
                            }
                            7 -> {
                                activity.views.orderStatusText.text = "لغو شده"
                            }
                            8 -> {
                                activity.views.orderStatusText.text = "امتناع شده"
                            }
                            9 -> {
                                activity.views.orderStatusText.text = "برگشت لغو شده"
                            }
                            10 -> {
                                activity.views.orderStatusText.text = "ناموفق"
                            }
                            11 -> {
                                activity.views.orderStatusText.text = "بازپرداخت شده"
                            }
                            12 -> {
                                activity.views.orderStatusText.text = "برگشت خورده"
                            }
                            13 -> {
                                activity.views.orderStatusText.text = "وجه برگشت خورده توسط بانک"
                            }
                            14 -> {
                                activity.views.orderStatusText.text = "وجه برگشت خورده توسط بانک"
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // This runs even for an unsuccessful response, once the target cast has succeeded.
                try {
                    activity.views.loadingDialog.cancel()
                } catch (e: Exception) {
                }
                return
            }
            6 -> {
                // Handles the friend-invite result. Status -1 shares an invitation text. Statuses
                // -3, -4, -5 and any other status clear the phone field and toast, and -5 also
                // offers a sign-up dialog. The loader is closed on every path after the target
                // cast.
                val successful = response.isSuccessful
                val activity = target as InviteFriendsActivity
                if (successful) {
                    try {
                        // نتیجه ی وب سرویس رو میگیرم
                        if ((response.body() as PassViewModel).status == -1) {
                            Toast.makeText(
                                activity.applicationContext,
                                "شماره دوست شما با موفقیت ثبت شد",
                                Toast.LENGTH_LONG
                            ).show()

                            // The text/plain send intent is wrapped in createChooser, so the user
                            // picks the sharing app each time rather than a saved default.
                            val intent = Intent(Intent.ACTION_SEND)

                            intent.type = "text/plain"

                            intent.putExtra(Intent.EXTRA_SUBJECT, "فروشگاه اینترنتی آلفا شاپ")

                            // The invitation text is fixed and does not include the phone number
                            // the user just submitted.
                            val userText =
                                "سلام !😊😊 \nمن شمارا به فروشگاه اینترنتی آلفا شاپ دعوت کرده ام .\n  از لینک زیر اپلیکیشنو دانلود و نصب کن تا 10 هزار تومان اعتبار رایگان دریافت کنی 😉😉\n\n\n http://app.shop.example \n"

                            intent.putExtra(Intent.EXTRA_TEXT, userText)

                            activity.startActivity(
                                Intent.createChooser(
                                    intent,
                                    "choose one"
                                )
                            )
                        } else if ((response.body() as PassViewModel).status == -3) {
                            // The phone field is cleared on every status except -1, so a
                            // successful invite keeps the number in place.
                            activity.views.phoneInput.setText("")

                            Toast.makeText(
                                activity.applicationContext,
                                "این شماره در فروشگاه ما فعال است",
                                Toast.LENGTH_LONG
                            ).show()
                        } else if ((response.body() as PassViewModel).status == -4) {
                            activity.views.phoneInput.setText("")

                            Toast.makeText(
                                activity.applicationContext,
                                "این شماره توسط فرد دیگری دعوت شده است",
                                Toast.LENGTH_LONG
                            ).show()
                        } else if ((response.body() as PassViewModel).status == -5) {
                            activity.views.phoneInput.setText("")

                            Toast.makeText(
                                activity.applicationContext,
                                "برای ارسال قیمت شما باید ثبتنام کنید",
                                Toast.LENGTH_LONG
                            ).show()

                            // چنانچه کاربر  امری را انجام دهد که برای  آن امر  عضویت لازم باشد.  باید پنجره زیر را  ببیند
                            val builder = AlertDialog.Builder(activity)
                            builder.setMessage("برای ارسال قیمت پیشنهادی باید اول در آلفا شاپ ثبت نام کنید")
                            builder.setIcon(2131755008)
                            // چنانچه کاربر  دکمه ثبت نام را فشار دهد پنجره ثبت نام باید باز شود
                            builder.setPositiveButton(
                                "ثبت نام",
                                MultiActionClickListener(3, this)
                            )
                            // چنانچه کاربر  دکمه  تمایلی ندارم را فشار داد اتفاق خاصی نمی افتد و کاربر از حالت دیالگ خارج میشود
                            builder.setNegativeButton("تمایلی ندارم", CancelDialogListener(3))

                            builder.create().show()
                        } else {
                            activity.views.phoneInput.setText("")

                            Toast.makeText(
                                activity.applicationContext,
                                "خطا در ارتباط با سرور ، لطفا اتصال خود با اینترنت را بررسی نمائید.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                    }
                }
                try {
                    activity.views.loader.cancel()
                } catch (e: Exception) {
                }
                return
            }
            7 -> {
                // Refreshes the cart badge. A successful -1 status with a positive id_cat stores
                // that count and draws it; every other outcome redraws the badge from the stored
                // ParentActivity.basketCount.
                val successful = response.isSuccessful
                val cartIcon = CartIcon.gmd_shopping_cart
                val activity = target as Activity
                if (successful) {
                    if ((response.body() as PassViewModel).status == -1) {
                        try {
                            val badgeIcon = BadgeBuilder(activity)
                            badgeIcon.setIcon(cartIcon)
                            badgeIcon.setBadgeColor(activity.getColor(2131099741))
                            badgeIcon.setSize(25)
                            // id_cat is parsed again at each use. Example: 3 sets basketCount to 3
                            // and draws 3. A value of 0 or -1 skips the block, so the badge is not
                            // redrawn at all. Text such as x throws NumberFormatException, and the
                            // catch redraws the badge with the old count.
                            if (Integer.parseInt((response.body() as PassViewModel).id_cat) > 0) {
                                ParentActivity.basketCount = Integer.parseInt((response.body() as PassViewModel).id_cat)
                                val basketMenuItem = ParentActivity.cartSlot()
                                val badgeColor = Color.parseColor("#FF4444")
                                val badgePressedColor = Color.parseColor("#CC0000")
                                ActionItemBadge.update(
                                    activity,
                                    basketMenuItem,
                                    badgeIcon,
                                    BadgeColors(badgeColor, badgePressedColor),
                                    Integer.parseInt((response.body() as PassViewModel).id_cat)
                                )
                            }
                        } catch (e: Exception) {
                            val badgeIcon = BadgeBuilder(activity)
                            badgeIcon.setIcon(cartIcon)
                            badgeIcon.setBadgeColor(activity.getColor(2131099741))
                            badgeIcon.setSize(25)
                            val basketMenuItem = ParentActivity.cartSlot()
                            val badgeColor = Color.parseColor("#FF4444")
                            val badgePressedColor = Color.parseColor("#CC0000")
                            // This runs after any exception in the block above, so the badge setup
                            // is repeated from scratch rather than reusing a half-built one.
                            ActionItemBadge.update(
                                activity,
                                basketMenuItem,
                                badgeIcon,
                                BadgeColors(badgeColor, badgePressedColor),
                                ParentActivity.basketCount
                            )
                        }
                    } else {
                        val badgeIcon = BadgeBuilder(activity)
                        badgeIcon.setIcon(cartIcon)
                        badgeIcon.setBadgeColor(activity.getColor(2131099741))
                        badgeIcon.setSize(25)
                        val basketMenuItem = ParentActivity.cartSlot()
                        val badgeColor = Color.parseColor("#FF4444")
                        val badgePressedColor = Color.parseColor("#CC0000")
                        ActionItemBadge.update(
                            activity,
                            basketMenuItem,
                            badgeIcon,
                            BadgeColors(badgeColor, badgePressedColor),
                            ParentActivity.basketCount
                        )
                    }
                } else {
                    val badgeIcon = BadgeBuilder(activity)
                    badgeIcon.setIcon(cartIcon)
                    badgeIcon.setBadgeColor(activity.getColor(2131099741))
                    badgeIcon.setSize(25)
                    val basketMenuItem = ParentActivity.cartSlot()
                    val badgeColor = Color.parseColor("#FF4444")
                    val badgePressedColor = Color.parseColor("#CC0000")
                    ActionItemBadge.update(
                        activity,
                        basketMenuItem,
                        badgeIcon,
                        BadgeColors(badgeColor, badgePressedColor),
                        ParentActivity.basketCount
                    )
                }
                return
            }
            9 -> {
                if (response.isSuccessful) {
                    // A status that cannot be read returns before the ProfileActivity cast.
                    val status = try {
                        (response.body() as PassViewModel).status
                    } catch (e: Exception) {
                        return
                    }
                    val activity = target as ProfileActivity
                    try {
                        // Status -1 copies gift credits, status group, wallet, wallet expiry and
                        // sepan into storage in that order; if one of them throws, the ones after
                        // it are skipped.
                        if (status == -1) {
                            AppUtils.setGiftCredits(
                                activity.applicationContext,
                                (response.body() as PassViewModel).giftCredits
                            )

                            AppUtils.setStatusGroup(
                                activity.applicationContext,
                                (response.body() as PassViewModel).status_group
                            )

                            AppUtils.setWallet(
                                activity.applicationContext,
                                (response.body() as PassViewModel).wallet
                            )

                            AppUtils.setWalletExpire(
                                activity.applicationContext,
                                (response.body() as PassViewModel).getGetWalletExpier()
                            )

                            AppUtils.setSepan(
                                activity.applicationContext,
                                (response.body() as PassViewModel).sepan
                            )
                        } else if ((response.body() as PassViewModel).status == -4) {
                            // Status -4 resets the stored profile: status group 1, the three
                            // amounts 0, user state 0, the session cleared, and the token and user
                            // info overwritten with empty strings. Any status other than -1 or -4
                            // stores nothing.
                            AppUtils.setStatusGroup(activity.applicationContext, 1)

                            AppUtils.setWalletExpire(activity.applicationContext, 0.0f)

                            AppUtils.setGiftCredits(activity.applicationContext, 0.0f)

                            AppUtils.setWallet(activity.applicationContext, 0.0f)

                            AppUtils.setUserState(activity.applicationContext, 0)

                            AppUtils.clearSession(activity.applicationContext)

                            AppUtils.setToken(
                                activity.applicationContext,
                                ""
                            )

                            AppUtils.setUserInfo(
                                activity.applicationContext,
                                ""
                            )

                            // Finishing after the start keeps ProfileActivity off the back stack,
                            // so Back from SpaleshScreen does not return to it.
                            activity.startActivity(Intent(activity, SpaleshScreen::class.java))
                            activity.finish()
                        }
                    } catch (e: Exception) {
                    }
                }
                return
            }
            10 -> {
                // Only status -1 gives feedback: a toast, then onBackPressed and finish. Any other
                // status leaves the form open with no message. The loading dialog held in
                // views.second is closed in every case.
                val successful = response.isSuccessful
                val activity = target as SendCommentActivity
                if (successful) {
                    try {
                        // نتیجه ی وب سرویس رو میگیرم
                        if ((response.body() as PassViewModel).status == -1) {
                            Toast.makeText(
                                activity.applicationContext,
                                "نظر شما برای  تأیید به مدیریت ارسال شد.",
                                Toast.LENGTH_LONG
                            ).show()
                            activity.onBackPressed()
                            activity.finish()
                        } else {
                            (response.body() as PassViewModel).status
                        }
                    } catch (e: Exception) {
                    }
                }
                try {
                    (activity.views.second as LoadingDialog).cancel()
                } catch (e: Exception) {
                }
                return
            }
            11 -> {
                // This follows the same flow as id 10, but for SendTickettActivity, whose loading
                // dialog is views.first rather than views.second.
                val successful = response.isSuccessful
                val activity = target as SendTickettActivity
                if (successful) {
                    try {
                        // نتیجه ی وب سرویس رو میگیرم
                        if ((response.body() as PassViewModel).status == -1) {
                            Toast.makeText(
                                activity.applicationContext,
                                "نظر شما برای  تأیید به مدیریت ارسال شد.",
                                Toast.LENGTH_LONG
                            ).show()
                            activity.onBackPressed()
                            activity.finish()
                        } else {
                            (response.body() as PassViewModel).status
                        }
                    } catch (e: Exception) {
                    }
                }
                try {
                    (activity.views.first as LoadingDialog).cancel()
                } catch (e: Exception) {
                }
                return
            }
            12 -> {
                handleBlogResponse(call, response)
                return
            }
            13 -> {
                handleAddProductResponse(call, response)
                return
            }
            14 -> {
                handleSliderResponse(call, response)
                return
            }
            15 -> {
                // On status -1 the progress dialog's title takes the body's name, and the dialog
                // is cancelled just below in the same call.
                val successful = response.isSuccessful
                val activity = target as TrustSipasActivity
                if (successful) {
                    try {
                        // نتیجه ی وب سرویس رو میگیرم
                        if ((response.body() as PassViewModel).status == -1) {
                            activity.progressDialog.title.setText(
                                (response.body() as PassViewModel).name
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
                try {
                    activity.progressDialog.dialog.cancel()
                } catch (e: Exception) {
                }
                return
            }
            16 -> {
                handleUserWebResponse(call, response)
                return
            }
            17 -> {
                handleCustomerCallResponse(call, response)
                return
            }
            21 -> {
                handleAddToCartResponse(call, response)
                return
            }
            22 -> {
                handleCartTotalResponse(call, response)
                return
            }
            23 -> {
                handleCartItemResponse(call, response)
                return
            }
            24 -> {
                handleCartCheckoutResponse(call, response)
                return
            }
            25 -> {
                handleCartFinalResponse(call, response)
                return
            }
            26 -> {
                handleFavoritesResponse(call, response)
                return
            }
            28 -> {
                loadBrandList(call, response)
                return
            }
            else -> {
                // The target cast to FragmentHome2Main is inside the try, so a different or null
                // target only skips the token save. A status other than -1 or an unsuccessful
                // response stores nothing.
                if (response.isSuccessful) {
                    try {
                        if ((response.body() as PassViewModel).status == -1) {
                            // ذخیره کردن توکن
                            AppUtils.setToken(
                                (target as FragmentHome2Main).context,
                                (response.body() as PassViewModel).token
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
                return
            }
        }
    }

    /**
     * Ignores callbackId and always treats target as ChildCategoryActivity, reloading its child
     * categories for the categoryId it holds at the moment of the pull.
     */
    override fun onRefreshBegin(frame: PtrFrameLayout) {
        val activity = target as ChildCategoryActivity
        try {
            activity.loadChildCategories(activity.categoryId)
            // refreshComplete runs right after loadChildCategories returns. If loadChildCategories
            // throws, refreshComplete is skipped and the header stays in its refreshing state.
            activity.childCategoryUi.refreshLayout.refreshComplete()
        } catch (e: Exception) {
        }
    }
}
