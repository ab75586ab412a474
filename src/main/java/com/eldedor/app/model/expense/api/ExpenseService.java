package com.eldedor.app.model.expense.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.expense.bean.BudgetReportBean;
import com.eldedor.app.model.expense.bean.DecorCategoryBean;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;

import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the decoration expense book: records, categories, images and budgets.
 */
public interface ExpenseService {

    @GET("expense/book/")
    Single<ServerResponse<ExpenseBookModel>> getExpenseBook();

    /**
     * Only the changed fields travel, together with the expense id.
     */
    @FormUrlEncoded
    @POST("expense/update/")
    Single<ServerResponse> updateExpense(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("expense/add/")
    Single<ServerResponse> addExpense(@FieldMap Map<String, String> params);

    @GET("expense/category/")
    Single<ServerResponse<DecorCategoryBean>> getDecorCategory();

    /**
     * The data is the URL of the uploaded image.
     */
    @Multipart
    @POST("expense/upload-image/")
    Call<ServerResponse<String>> uploadExpenseImage(@Part MultipartBody.Part image);

    @POST("expense/delete/")
    Call<ServerResponse> deleteExpense(@Query("expense_id") String expenseId);

    @POST("expense/budget/")
    Single<ServerResponse> saveBudget(@Query("user_id") int userId, @Query("budget") int budget);

    @POST("expense/category-budget/")
    Single<ServerResponse> saveCategoryBudget(@Query("user_id") int userId,
                                              @Query("category") String category,
                                              @Query("budget") int budget);

    @GET("expense/budget-report/")
    Single<ServerResponse<BudgetReportBean>> getBudgetReport();
}
