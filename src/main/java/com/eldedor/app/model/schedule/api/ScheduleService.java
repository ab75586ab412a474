/*
 * Declares the Retrofit endpoints for the renovation schedule and memo features; each method
 * builds a Call that the caller must enqueue or execute, and every endpoint is a POST whose
 * arguments travel in the query string. Replies are wrapped in ServerResponse, typed with the
 * matching bean when data is read and left raw when only the outcome matters.
 */
package com.eldedor.app.model.schedule.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.schedule.bean.MemoListBean;
import com.eldedor.app.model.schedule.bean.ScheduleListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScheduleService {
	//获取装修安排的找装修列表
	@POST("schedule/")
	Call<ServerResponse<ScheduleListBean>> getScheduleList();


	//检查/进入/删除 对应分类/品牌ID的代办项
	@POST("schedule/Operation/")
	Call<ServerResponse> handleTodo(@Query(value = "category_id") String id,
									@Query(value = "node_id") String nodeId,
									@Query(value = "status") int status);

	//获取对应id的代办项的列表
	@POST("schedule/DetailList/")
	Call<ServerResponse<ScheduleTodoListBean>> getScheduleTodoList(@Query(value = "category_id") String category);

	//添加新的备忘事项
	@POST("schedule/AddMemo/")
	Call<ServerResponse> submitMemo(@Query(value = "item_name") String itemName,
									@Query(value = "node_name") String nodeName,
									@Query(value = "node_id") String nodeId,
									@Query(value = "note") String note,
									@Query(value = "id") String id);
	/**
	 * Same endpoint and query parameters as the overload above, but also sends the given
	 * MultipartBody as the request body; the caller chooses which form goes out by the overload it
	 * uses.
	 */
	@POST("schedule/AddMemo/")
	Call<ServerResponse> submitMemo(@Query(value = "item_name") String itemName,
									@Query(value = "node_name") String nodeName,
									@Query(value = "node_id") String nodeId,
									@Query(value = "note") String note,
									@Query(value = "id") String id,
									@Body MultipartBody body);

	//获取用户的备忘事项
	@POST("schedule/GetMemoList/")
	Call<ServerResponse<MemoListBean>> getAllMemo();

	//删除用户的备忘的其中一条信息
	@POST("schedule/DeleteMemo/")
	Call<ServerResponse> deleteMemo(@Query(value = "id") String id);

	// 一键完成
	@POST("schedule/IndexDisposable/")
	Call<ServerResponse> aKeyComplete(@Query(value = "category_id") String categoryId);


}
