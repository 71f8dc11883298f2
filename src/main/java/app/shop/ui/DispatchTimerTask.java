/*
 * Runs a delayed job on a Timer thread, chosen by an action code. Code 0 reads the text of the
 * search activity behind a MultiTextWatcher and sends two asynchronous Retrofit requests, a
 * product search and a category search, whose replies go to SearchResponseCallback in modes 0 and
 * 1. Any other code posts DispatchTask 21 onto the home fragment's UI thread, and cancels the
 * fragment's refresh timer if that posting fails.
 */
package app.shop.ui;

import com.galrolor.barghemarkazi.Activities.SearchViewActivity;
import com.galrolor.barghemarkazi.Fragment.FragmentHomeMain;
import com.galrolor.barghemarkazi.Interface.RegisterAndLoginInterface;
import com.galrolor.barghemarkazi.Model.PassViewModel;

import java.util.TimerTask;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.shop.util.AppUtils;
import app.views.CategoryViews;
import app.measurement.DispatchTask;

/**
 * Timer task whose behaviour is selected by {@code action}: 0 runs the product and category search,
 * any other value posts a UI update to the home fragment.
 */
public final class DispatchTimerTask extends TimerTask {

    public final int action;
    /**
     * Either a MultiTextWatcher for code 0 or a CategoryViews for other codes; the cast in run
     * throws ClassCastException if the pair does not match.
     */
    public final Object target;

    public DispatchTimerTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MultiTextWatcher self = (MultiTextWatcher) target;
                // The watcher's own target is the search activity; its search bar is read here,
                // once the delay has expired, not at the moment of the edit.
                SearchViewActivity activity = (SearchViewActivity) self.target;
                String key = activity.searchBar.getText().toString();
                // Each request sits in its own try block, so an exception while building the
                // product search does not stop the category search below.
                try {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/")
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retro = builder.build();
                    RegisterAndLoginInterface interface1 = retro.create(
                            RegisterAndLoginInterface.class);
                    PassViewModel model = new PassViewModel();
                    model.setPass("YOUR_API_PASSWORD");
                    model.setName(key);
                    // Only the product search carries the saved user token; the category search
                    // sets password and name alone.
                    model.setToken(AppUtils.getToken(activity.getApplicationContext()));
                    // enqueue returns at once and the reply arrives later on the callback, which
                    // is told mode 0 for the product result.
                    interface1.GetProductSearch(model).enqueue(new SearchResponseCallback(activity, 0));
                } catch (Exception ignored) {
                }
                SearchViewActivity activity2 = (SearchViewActivity) self.target;
                String key1 = activity2.searchBar.getText().toString();
                try {
                    PassViewModel passViewModel = new PassViewModel();
                    passViewModel.setPass("YOUR_API_PASSWORD");
                    passViewModel.setName(key1);
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.shop.example/Api/ApiShop/")
                            .addConverterFactory(GsonConverterFactory.create());
                    Retrofit retrofit = builder.build();
                    RegisterAndLoginInterface paymentMethodsCall = retrofit.create(
                            RegisterAndLoginInterface.class);
                    paymentMethodsCall.SearchCategory(
                            passViewModel).enqueue(new SearchResponseCallback(activity2, 1));
                } catch (Exception ignored) {
                }

                break;
            }
            default: {
                CategoryViews self = (CategoryViews) target;
                // If the cast, getActivity or the post throws, the catch cancels the fragment's
                // refreshTimer, which discards its scheduled tasks so this update stops repeating.
                try {
                    FragmentHomeMain fragment = (FragmentHomeMain) self.fragment;
                    // The UI work is handed to runOnUiThread because run executes on the Timer's
                    // background thread.
                    fragment.getActivity().runOnUiThread(new DispatchTask(21, this));
                } catch (Exception e) {
                    ((FragmentHomeMain) self.fragment).refreshTimer.cancel();
                }
                break;
            }

        }
    }
}
