/*
 * Handles a click on a dialog button by performing the action selected by an integer code, with
 * target holding the object that built the listener. The codes cover moving to other screens, two
 * logout paths that wipe stored user data and restart at the splash screen, placing an order, and
 * deleting an address, basket item, favourite, invite or ticket through Retrofit. Each delete
 * reads the row's id from the owning adapter at the stored position and hands the adapter, dialog
 * and position to FilterCallback with its own mode number.
 */
package app.shop.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.datastore.preferences.protobuf.m0_2;
import androidx.fragment.app.Fragment;

import com.galrolor.barghemarkazi.Activities.BasketBuyActivity;
import com.galrolor.barghemarkazi.Activities.FragmentTabPage;
import com.galrolor.barghemarkazi.Activities.HowInviteActivity;
import com.galrolor.barghemarkazi.Activities.InfoFaktorActivity;
import com.galrolor.barghemarkazi.Activities.InviteFriendsActivity;
import com.galrolor.barghemarkazi.Activities.LoginActivity;
import com.galrolor.barghemarkazi.Activities.ParentActivity;
import com.galrolor.barghemarkazi.Activities.ProfileActivity;
import com.galrolor.barghemarkazi.Activities.ReportBasketPaymentActivity;
import com.galrolor.barghemarkazi.Activities.SpaleshScreen;
import com.galrolor.barghemarkazi.Activities.UserWebSipasActivity;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.util.AppUtils;
import app.network.FilterCallback;
import app.action.ClickDispatcher;
import app.callbacks.CallbackHandler;
import app.adapter.AddressActionListener;
import app.adapter.AddressAdapter;
import app.adapter.BasketAddClickListener;
import app.adapter.FavoriteClickListener;
import app.adapter.InviteAdapterHolder;
import app.adapter.ItemClickListener;
import app.adapter.ProductAdapterHolder;
import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapterHolder;
import app.adapter.SingleProductBinding;
import app.adapter.SingleSliderBinding;
import app.adapter.TicketAdapter;
import app.adapter.TicketClickListener;
import app.adapter.TicketListAdapter;
import app.adapter.TicketRemoveClickListener;
import app.home.listeners.ProfileClickListener;

/**
 * Dialog click listener whose behaviour is selected by {@code action}; {@code target} holds the owner.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {

    public final int action;
    /**
     * The owner for the chosen code; each case casts it to one specific type, so a mismatched code
     * and target fail with ClassCastException.
     */
    public final Object target;

    public MultiActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                MenuClickListener self = (MenuClickListener) target;
                // Opening the invite help screen is wrapped so any failure is swallowed and the
                // click simply does nothing.
                try {
                    Intent go = new Intent(self.tabPage.activity, HowInviteActivity.class);
                    self.tabPage.startActivity(go);
                } catch (Exception e) {
                    // ignore exceptions  catch
                }
                break;
            }
            case 1: {
                MenuClickListener self = (MenuClickListener) target;
                // Logout: the stored group status is set to 1 and the saved values, session, token
                // and name are cleared before the splash screen is started.
                AppUtils.setStatusGroup(self.tabPage.getContext(), 1);
                FragmentTabPage tabPage = self.tabPage;
                AppUtils.setFloatTwo(tabPage.getContext(), 0);
                AppUtils.setFloatThree(tabPage.getContext(), 0);
                AppUtils.setWallet(tabPage.getContext(), 0);
                AppUtils.setLoginMode(tabPage.getContext(), 0);
                AppUtils.clearSession(tabPage.getContext());
                AppUtils.saveToken(tabPage.getContext(), "");
                AppUtils.saveName(tabPage.getContext(), "");
                Intent intent = new Intent(tabPage.activity, SpaleshScreen.class);
                // FLAG_ACTIVITY_CLEAR_TOP only removes activities above an existing splash
                // instance in the task; unlike the default branch it does not clear the whole
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tabPage.activity.startActivity(intent);
                // The cast succeeds only when the tab page lives in a ProfileActivity; for any
                // other host it throws, the exception is swallowed, and that activity stays open.
                try {
                    ((ProfileActivity) tabPage.activity).finish();
                } catch (Exception e) {
                    // ignore exceptions  catch
                }
                break;
            }
            case 2: {
                InfoFaktorActivity self = (InfoFaktorActivity) target;
                self.loadFaktor();
                break;
            }
            case 3: {
                CallbackHandler self = (CallbackHandler) target;
                // The invite screen is finished after starting login so Back does not return to
                // it.
                Intent intent = new Intent(((InviteFriendsActivity) self.target),
                        LoginActivity.class);
                ((InviteFriendsActivity) self.target).startActivity(intent);
                ((InviteFriendsActivity) self.target).finish();
                break;
            }
            case 4: {
                ParentActivity self = (ParentActivity) target;
                self.finish();
                // finish alone would only close this activity; System.exit(0) then ends the whole
                // process with status 0.
                System.exit(0);
                break;
            }
            case 5: {
                ReportBasketPaymentActivity self =
                        (ReportBasketPaymentActivity) ((ClickDispatcher) target).target;
                // No try block surrounds this order request, so unlike the delete branches an
                // exception here propagates to whoever called onClick.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                        .addConverterFactory(GsonConverterFactory.create());
                Retrofit retro = builder.build();
                RegisterAndLoginInterface registerAndLoginInterface =
                        retro.create(RegisterAndLoginInterface.class);
                PassViewModel model = new PassViewModel();
                model.setPass("YOUR_API_PASSWORD");
                model.setToken(AppUtils.getToken(self.getApplicationContext()));
                // Address, invoice and option fields are copied from static fields of m0_2, while
                // the payment and shipping ids come from the activity's own selection.
                model.setState(m0_2.s);
                model.setCity(m0_2.r);
                model.setPost_code(m0_2.v_3);
                model.setAddress(m0_2.w);
                // The progress dialog is shown and made non-cancelable before the request is
                // queued, so the user cannot dismiss it while the order is in flight.
                self.views.adapter.show();
                self.views.adapter.setCancelable(false);
                // Name and family are sent as empty strings.
                model.setName("");
                model.setFaktor(m0_2.B);
                model.setGif(m0_2.C);
                model.setHelp(m0_2.G);
                model.setSepan(m0_2.F);
                model.setFamily("");
                model.setDescriptin(m0_2.x);
                model.setCoupon(m0_2.A);
                model.setId_cat(m0_2.t);
                model.setIdPayment(self.idPayment);
                model.setIdAddress(m0_2.z);
                model.setIdShipping(self.idShipping);
                registerAndLoginInterface.AddOrder(model).enqueue(new OrderResponseCallback(self, 2));
                // Called with 0 right after enqueue, before any reply arrives, so it does not
                // depend on whether the order later succeeds.
                ParentActivity.addToBasketCount(self, 0);
                break;
            }
            case 6: {
                CallbackHandler self = (CallbackHandler) target;
                // The target is a CallbackHandler whose target is an AddBasketClickListener. Its
                // activity's application context is used to build the intent.
                Intent intent = new Intent(((AddBasketClickListener) self.target).activity.getApplicationContext(),
                        BasketBuyActivity.class);
                ((AddBasketClickListener) self.target).activity.startActivity(intent);
                break;
            }
            case 7: {
                SingleProductClickListener self = (SingleProductClickListener) target;
                // The number is built by prefixing +98 to the phone field's text; a field holding
                // 9121234567 gives the dial URI tel:+989121234567.
                String phnNo = "+98" + self.target.productViews.phone.getText().toString();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent in = new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", phnNo, null));
                self.target.startActivity(in);
                break;
            }
            case 8: {
                UserWebSipasActivity self =
                        (UserWebSipasActivity) ((ClickDispatcher) target).target;
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(self.getApplicationContext()));
                    // The progress dialog is shown before the request is queued; handling the
                    // reply is left to CallbackHandler code 16 with this activity.
                    self.progressDialog.dialog.show();
                    registerAndLoginInterface1.SetUserName(model).enqueue(new CallbackHandler(16, self));
                } catch (Exception ignored) {
                }
                break;
            }
            case 9: {
                AddressActionListener self = (AddressActionListener) target;
                final AddressAdapter adapter = self.adapter;
                final int position = self.position;
                // The id is read outside the try block, so a position no longer in the list throws
                // IndexOutOfBoundsException to the caller instead of being swallowed.
                int id = adapter.addresses.get(position).getId();
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(adapter.context));
                    model.setCod(id);
                    // The request carries only password, token and the row id in cod;
                    // FilterCallback receives mode 2 together with adapter, dialog and position.
                    registerAndLoginInterface1.DellAddress(model).enqueue(new FilterCallback(adapter, dialog, position, 2));
                    break;

                } catch (Exception ignored) {
                }
                break;
            }
            case 10: {
                ProductClickListener self = (ProductClickListener) target;
                final ProductListAdapterHolder adapter = self.owner;
                int position = self.position;
                int id = adapter.items.get(position).getId();
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(adapter.context));
                    model.setCod(id);
                    // Same pattern as the address delete, for a basket row, with FilterCallback
                    // mode 3.
                    registerAndLoginInterface1.DellBasket(model).enqueue(new FilterCallback(adapter, dialog, position, 3));

                } catch (Exception ignored) {
                }
                break;
            }
            case 11: {
                FavoriteClickListener self = (FavoriteClickListener) target;
                final ProductAdapterHolder adapter = self.owner;
                int position = self.position;
                int id = adapter.items.get(position).getId();
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(adapter.context));
                    model.setCod(id);
                    // Same pattern for a favourite row, with FilterCallback mode 4.
                    registerAndLoginInterface1.DellFavorites(model).enqueue(new FilterCallback(adapter, dialog, position, 4));

                } catch (Exception ignored) {
                }
                break;
            }
            case 12: {
                CallbackHandler self = (CallbackHandler) target;
                // Opens the basket screen from the product page's host activity; codes 14 and 15
                // do the same from a slider binding and from a basket adapter's context.
                Intent intent = new Intent(
                        ((SingleProductBinding) self.target).host.activity,
                        BasketBuyActivity.class);
                ((SingleProductBinding) self.target).host.activity.startActivity(intent);
                break;
            }
            case 13: {
                ItemClickListener self = (ItemClickListener) target;
                final InviteAdapterHolder adapter = (InviteAdapterHolder) self.owner;
                int position = self.position;
                int id = adapter.items.get(position).getId();
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(adapter.context));
                    model.setCod(id);
                    // Same delete pattern for an invite row, with FilterCallback mode 5.
                    registerAndLoginInterface1.DellInvite(model).enqueue(new FilterCallback(adapter, dialog, position, 5));

                } catch (Exception ignored) {
                }
                break;
            }
            case 14: {
                CallbackHandler self = (CallbackHandler) target;
                Intent intent = new Intent(
                        ((SingleSliderBinding) self.target).host.activity,
                        BasketBuyActivity.class);
                ((SingleSliderBinding) self.target).host.activity.startActivity(intent);
                break;
            }
            case 15: {
                CallbackHandler self = (CallbackHandler) target;
                // The adapter's context is cast to Activity; if it holds any other kind of Context
                // the cast throws.
                Intent intent = new Intent(
                        (Activity) ((BasketAddClickListener) self.target).adapter.context,
                        BasketBuyActivity.class);
                ((Activity) ((BasketAddClickListener) self.target).adapter.context).startActivity(intent);
                break;
            }
            case 16: {
                // Deletes a ticket from a TicketAdapter with FilterCallback mode 7.
                TicketClickListener self = (TicketClickListener) target;
                final TicketAdapter adapter = self.owner;
                int position = self.position;
                int id = adapter.items.get(position).getId();
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(adapter.context));
                    model.setCod(id);
                    registerAndLoginInterface1.DellTicket(model).enqueue(new FilterCallback(adapter, dialog, position, 7));

                } catch (Exception ignored) {
                }
                break;
            }
            case 17: {
                TicketRemoveClickListener self = (TicketRemoveClickListener) target;
                final TicketListAdapter adapter = self.owner;
                int position = self.position;
                int id = adapter.items.get(position).getId();
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/") //baseUrl
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface registerAndLoginInterface1 = retro.create(RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setToken(AppUtils.getToken(adapter.context));
                    model.setCod(id);
                    // Calls the same DellTicket endpoint as code 16, but for a TicketListAdapter
                    // row, so FilterCallback gets mode 8 instead of 7.
                    registerAndLoginInterface1.DellTicket(model).enqueue(new FilterCallback(adapter, dialog, position, 8));

                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                // Logout from a profile fragment: the same stored values are cleared as for code
                // 1, and the basket badge is reset as well.
                ProfileClickListener self = (ProfileClickListener) target;
                AppUtils.setStatusGroup(self.fragment.getContext(), 1);
                Fragment fragment = self.fragment;
                AppUtils.setFloatTwo(fragment.getContext(), 0);
                AppUtils.setFloatThree(fragment.getContext(), 0);
                AppUtils.setWallet(fragment.getContext(), 0);
                AppUtils.setLoginMode(fragment.getContext(), 0);
                AppUtils.clearSession(fragment.getContext());
                AppUtils.saveToken(fragment.getContext(), "");
                AppUtils.saveName(fragment.getContext(), "");
                ParentActivity.resetBasketBadge(fragment.getActivity());
                Intent intent = new Intent(fragment.getActivity(), SpaleshScreen.class);
                // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and removes
                // every activity of the old one, so Back cannot return to a logged-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.getActivity().startActivity(intent);
                // The host activity is finished here; the ProfileActivity cast below repeats this
                // only for that host type and otherwise throws into the empty catch.
                fragment.getActivity().finish();
                try {
                    ((ProfileActivity) fragment.getActivity()).finish();
                } catch (Exception e) {
                    // ignore exceptions  catch
                }
                break;
            }
        }
    }
}
