/*
 * Declares the shop server's calls for Retrofit. Calling a method only builds a Call; nothing is
 * sent until the caller runs execute() or enqueue(), and a Call can run only once, so a retry
 * needs clone(). The @POST text is a path relative to the base URL and is sent exactly as written,
 * letter case included. Renaming a Java method therefore leaves the request unchanged, while
 * editing the string changes the URL. The reply types fall into three groups: PassViewModel for
 * single answers, lists of model rows, and raw ResponseBody that the caller parses itself.
 */
package com.galrolor.barghemarkazi.Interface;

import com.galrolor.barghemarkazi.Model.AddressViewModel;
import com.galrolor.barghemarkazi.Model.CategoryParent;
import com.galrolor.barghemarkazi.Model.CommentViewModel;
import com.galrolor.barghemarkazi.Model.FaktorViewModel;
import com.galrolor.barghemarkazi.Model.InfoBuyViewModel;
import com.galrolor.barghemarkazi.Model.MessageModel;
import com.galrolor.barghemarkazi.Model.PassViewModel;
import com.galrolor.barghemarkazi.Model.ProductModel;
import com.galrolor.barghemarkazi.Model.TicketViewModel;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop server's methods. Each one posts a PassViewModel as JSON to the method's name under
 * the caller's base URL and gets the reply as the declared type (status -1 = success).
 */
public interface RegisterAndLoginInterface {
    /**
     * Replies that a converter cannot read go to onFailure. For a non-2xx status, body() is null
     * and the text sits in errorBody().
     */
    @POST("AddAddress")
    Call<PassViewModel> AddAddress(@Body PassViewModel body);

    /**
     * Returns PassViewModel. Callers read its status, where -1 means success.
     */
    @POST("AddBasketProduct")
    Call<PassViewModel> AddBasketProduct(@Body PassViewModel body);

    @POST("AddCustomer")
    Call<PassViewModel> AddCustomer(@Body PassViewModel body);

    @POST("AddFaktorOrder")
    Call<PassViewModel> AddFaktorOrder(@Body PassViewModel body);

    @POST("AddOrder")
    Call<PassViewModel> AddOrder(@Body PassViewModel body);

    /**
     * The Check, Dell and Add calls all reply with PassViewModel and differ only in the path and
     * the fields sent.
     */
    @POST("CheckBasket")
    Call<PassViewModel> CheckBasket(@Body PassViewModel body);

    @POST("CheckCoupon")
    Call<PassViewModel> CheckCoupon(@Body PassViewModel body);

    @POST("ChekOffCode")
    Call<PassViewModel> ChekOffCode(@Body PassViewModel body);

    @POST("DellAddress")
    Call<PassViewModel> DellAddress(@Body PassViewModel body);

    @POST("DellBasket")
    Call<PassViewModel> DellBasket(@Body PassViewModel body);

    @POST("DellFavorites")
    Call<PassViewModel> DellFavorites(@Body PassViewModel body);

    @POST("DellInvite")
    Call<PassViewModel> DellInvite(@Body PassViewModel body);

    @POST("DellTicket")
    Call<PassViewModel> DellTicket(@Body PassViewModel body);

    @POST("EditUser")
    Call<PassViewModel> EditUser(@Body PassViewModel body);

    /**
     * The reply must be a JSON array. Each element fills an AddressViewModel by field name, and
     * unknown keys are ignored.
     */
    @POST("GetAllAddress")
    Call<List<AddressViewModel>> GetAllAddress(@Body PassViewModel body);

    @POST("GetAllAttribute")
    Call<List<CategoryParent>> GetAllAttribute(@Body PassViewModel body);

    @POST("GetAllBestCategory")
    Call<List<ProductModel>> GetAllBestCategory(@Body PassViewModel body);

    @POST("GetAllBlog")
    Call<List<FaktorViewModel>> GetAllBlog(@Body PassViewModel body);

    @POST("GetAllCoupon")
    Call<List<FaktorViewModel>> GetAllCoupon(@Body PassViewModel body);

    /**
     * Reuses AddressViewModel for customer rows.
     */
    @POST("GetAllCustomer")
    Call<List<AddressViewModel>> GetAllCustomer(@Body PassViewModel body);

    @POST("GetAllFaktor")
    Call<List<FaktorViewModel>> GetAllFaktor(@Body PassViewModel body);

    @POST("GetAllFilterProduct")
    Call<List<FaktorViewModel>> GetAllFilterProduct(@Body PassViewModel body);

    /**
     * The path repeats "GetAll" as written, and it must stay that way to reach the same URL.
     */
    @POST("GetAllGetAllChildCategory")
    Call<List<CategoryParent>> GetAllGetAllChildCategory(@Body PassViewModel body);

    @POST("GetAllGif")
    Call<List<FaktorViewModel>> GetAllGif(@Body PassViewModel body);

    @POST("GetAllHelp")
    Call<List<CategoryParent>> GetAllHelp(@Body PassViewModel body);

    @POST("GetAllImageProduct")
    Call<List<CategoryParent>> GetAllImageProduct(@Body PassViewModel body);

    @POST("GetAllMessage")
    Call<List<MessageModel>> GetAllMessage(@Body PassViewModel body);

    /**
     * The lower-case "o" is part of the path, unlike GetAllMessage.
     */
    @POST("GetAllorder")
    Call<List<FaktorViewModel>> GetAllorder(@Body PassViewModel body);

    @POST("GetAllorderCustomer")
    Call<List<FaktorViewModel>> GetAllorderCustomer(@Body PassViewModel body);

    @POST("GetAllParentCategory")
    Call<List<CategoryParent>> GetAllParentCategory(@Body PassViewModel body);

    @POST("GetAllPayments")
    Call<List<FaktorViewModel>> GetAllPayments(@Body PassViewModel body);

    @POST("GetAllRoles")
    Call<List<CategoryParent>> GetAllRoles(@Body PassViewModel body);

    @POST("GetAllShipping")
    Call<List<FaktorViewModel>> GetAllShipping(@Body PassViewModel body);

    @POST("GetAllSocial")
    Call<List<CategoryParent>> GetAllSocial(@Body PassViewModel body);

    @POST("GetAllStatusOrder")
    Call<List<FaktorViewModel>> GetAllStatusOrder(@Body PassViewModel body);

    @POST("GetAllTicket")
    Call<List<TicketViewModel>> GetAllTicket(@Body PassViewModel body);

    @POST("GetAllUs")
    Call<List<CategoryParent>> GetAllUs(@Body PassViewModel body);

    /**
     * A raw ResponseBody skips the converter. The caller must read it, for example with string(),
     * which consumes the body.
     */
    @POST("GetBasketProductBasket")
    Call<ResponseBody> GetBasketProductBasket(@Body PassViewModel body);

    /**
     * Rows fill CommentViewModel, whose date_added field matches a snake_case key.
     */
    @POST("GetComment")
    Call<List<CommentViewModel>> GetComment(@Body PassViewModel body);

    @POST("GetCustomergroup")
    Call<List<FaktorViewModel>> GetCustomergroup(@Body PassViewModel body);

    @POST("GetEditUser")
    Call<PassViewModel> GetEditUser(@Body PassViewModel body);

    @POST("GetGifProduct")
    Call<ResponseBody> GetGifProduct(@Body PassViewModel body);

    @POST("GetHomeLastEdit")
    Call<List<ProductModel>> GetHomeLastEdit(@Body PassViewModel body);

    @POST("GetInfoBuy")
    Call<InfoBuyViewModel> GetInfoBuy(@Body PassViewModel body);

    @POST("GetjaigozinProduct")
    Call<List<ProductModel>> GetjaigozinProduct(@Body PassViewModel body);

    @POST("Getloadbaycategory")
    Call<List<ProductModel>> Getloadbaycategory(@Body PassViewModel body);

    @POST("GetNewProduct")
    Call<List<ProductModel>> GetNewProduct(@Body PassViewModel body);

    @POST("GetNumberBasket")
    Call<PassViewModel> GetNumberBasket(@Body PassViewModel body);

    @POST("GetOffProduct")
    Call<List<ProductModel>> GetOffProduct(@Body PassViewModel body);

    @POST("GetPishForoshProduct")
    Call<List<ProductModel>> GetPishForoshProduct(@Body PassViewModel body);

    @POST("GetProductByCategory")
    Call<List<ProductModel>> GetProductByCategory(@Body PassViewModel body);

    @POST("GetProductFavorites")
    Call<List<ProductModel>> GetProductFavorites(@Body PassViewModel body);

    /**
     * ProductOptionsCallback parses this reply as an object with an options array of title, price,
     * type, id and selected, plus a total.
     */
    @POST("GetProductOptionBasket2")
    Call<ResponseBody> GetProductOptionBasket2(@Body PassViewModel body);

    @POST("GetProductrelatedbasket")
    Call<List<ProductModel>> GetProductrelatedbasket(@Body PassViewModel body);

    @POST("GetProductSearch")
    Call<List<ProductModel>> GetProductSearch(@Body PassViewModel body);

    @POST("GetSingleBlog")
    Call<PassViewModel> GetSingleBlog(@Body PassViewModel body);

    @POST("GetSingleFaktor")
    Call<FaktorViewModel> GetSingleFaktor(@Body PassViewModel body);

    @POST("GetSingleFilter")
    Call<List<FaktorViewModel>> GetSingleFilter(@Body PassViewModel body);

    @POST("GetSingleProduct")
    Call<ResponseBody> GetSingleProduct(@Body PassViewModel body);

    @POST("GetSingleSlider")
    Call<PassViewModel> GetSingleSlider(@Body PassViewModel body);

    @POST("GetSpecialProduct")
    Call<List<ProductModel>> GetSpecialProduct(@Body PassViewModel body);

    @POST("GetSumCoupon")
    Call<PassViewModel> GetSumCoupon(@Body PassViewModel body);

    /**
     * ActivityViews and the home countdown read status and cod from this reply, where cod is the
     * seconds left.
     */
    @POST("GetTimerSpecial")
    Call<PassViewModel> GetTimerSpecial(@Body PassViewModel body);

    /**
     * Unlike GetTimerSpecial, this is a raw body. CategoryViews kind 4 parses it for status and
     * cod itself.
     */
    @POST("GetTimerSpecialById2")
    Call<ResponseBody> GetTimerSpecialById2(@Body PassViewModel body);

    @POST("GetVisitProduct")
    Call<List<ProductModel>> GetVisitProduct(@Body PassViewModel body);

    @POST("GetZone")
    Call<List<FaktorViewModel>> GetZone(@Body PassViewModel body);

    /**
     * The path is lower case, as are popupnews and specialcustomer, and differs from ListInvite.
     */
    @POST("invite")
    Call<PassViewModel> invite(@Body PassViewModel body);

    @POST("ListInvite")
    Call<List<FaktorViewModel>> ListInvite(@Body PassViewModel body);

    @POST("Login")
    Call<PassViewModel> Login(@Body PassViewModel body);

    @POST("OrderProduct")
    Call<List<ProductModel>> OrderProduct(@Body PassViewModel body);

    @POST("PayFaktorByWallet")
    Call<PassViewModel> PayFaktorByWallet(@Body PassViewModel body);

    @POST("popupnews")
    Call<PassViewModel> popupnews(@Body PassViewModel body);

    @POST("PopUpUpdate")
    Call<PassViewModel> PopUpUpdate(@Body PassViewModel body);

    @POST("ProductBasket")
    Call<List<ProductModel>> ProductBasket(@Body PassViewModel body);

    /**
     * Another raw body that the caller has to parse itself.
     */
    @POST("ProductBuyCustomer")
    Call<ResponseBody> ProductBuyCustomer(@Body PassViewModel body);

    @POST("ProductLastSeen")
    Call<List<ProductModel>> ProductLastSeen(@Body PassViewModel body);

    @POST("RefreshInfo")
    Call<PassViewModel> RefreshInfo(@Body PassViewModel body);

    @POST("ReportBasket")
    Call<List<ProductModel>> ReportBasket(@Body PassViewModel body);

    @POST("ReportBasketPayment")
    Call<List<FaktorViewModel>> ReportBasketPayment(@Body PassViewModel body);

    @POST("ReportFaktorPay")
    Call<List<FaktorViewModel>> ReportFaktorPay(@Body PassViewModel body);

    @POST("ReportOrder")
    Call<List<ProductModel>> ReportOrder(@Body PassViewModel body);

    /**
     * Returns FaktorViewModel rows, like the other Report payment calls.
     */
    @POST("ReportSepan")
    Call<List<FaktorViewModel>> ReportSepan(@Body PassViewModel body);

    @POST("SearchCategory")
    Call<List<CategoryParent>> SearchCategory(@Body PassViewModel body);

    @POST("SeeCategoryCustomer")
    Call<List<CategoryParent>> SeeCategoryCustomer(@Body PassViewModel body);

    @POST("SendComment")
    Call<PassViewModel> SendComment(@Body PassViewModel body);

    /**
     * The raw ResponseBody reply is parsed by the caller, not converted.
     */
    @POST("SetFavority")
    Call<ResponseBody> SetFavority(@Body PassViewModel body);

    @POST("SetToken")
    Call<PassViewModel> SetToken(@Body PassViewModel body);

    @POST("SetUserName")
    Call<PassViewModel> SetUserName(@Body PassViewModel body);

    /**
     * Slider through Slider4 share one reply type and differ only in their path.
     */
    @POST("Slider")
    Call<List<ProductModel>> Slider(@Body PassViewModel body);

    @POST("Slider2")
    Call<List<ProductModel>> Slider2(@Body PassViewModel body);

    @POST("Slider3")
    Call<List<ProductModel>> Slider3(@Body PassViewModel body);

    @POST("Slider4")
    Call<List<ProductModel>> Slider4(@Body PassViewModel body);

    @POST("specialcustomer")
    Call<List<ProductModel>> specialcustomer(@Body PassViewModel body);

    @POST("TahDig")
    Call<List<ProductModel>> TahDig(@Body PassViewModel body);

    @POST("TrustSipas")
    Call<PassViewModel> TrustSipas(@Body PassViewModel body);

    /**
     * Replies with PassViewModel. As with every other call, status -1 marks success.
     */
    @POST("Verification")
    Call<PassViewModel> Verification(@Body PassViewModel body);
}
