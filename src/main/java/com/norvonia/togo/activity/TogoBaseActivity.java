/*
 * Abstract base activity that fixes a setup order for subclasses and sends a form request whose
 * outcome comes back through a callback. onCreate inflates the layout from getLayoutId, then runs
 * initData, initView, loadData and initListener in that order. apply stores the callback in face
 * and posts the form fields. The reply crosses from the OkHttp thread to handler as a Message, and
 * handler parses it into model and calls face. face and model are shared fields that each apply or
 * reply overwrites.
 */
package com.norvonia.togo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.OkhttpUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@Deprecated
public abstract class TogoBaseActivity extends AppCompatActivity {
    /**
     * Callback for the latest apply; both handler and the failure path read it, so it has to be
     * set before any reply arrives, which apply does first.
     */
    public MyInterface face;
    private static final String ON_CREATE = "onCreate";
    private StatusModel model;
    /**
     * 申请结果回调接口
     */
    private interface MyInterface
    {
        /**
         * status_code carries the reply's error value, or null when the request failed or the body
         * was no JSON; message carries the reply's message or the exception text.
         */
        void doSomeThing(String status_code, String message);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public void initListener(){}

    public void loadData(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the init hooks so that initView can already look up views with
        // $.
        setContentView(getLayoutId());
        PushAgent.getInstance(this).onAppStart();
        lifeCycle(ON_CREATE);
        initData();
        initView();
        loadData();
        initListener();
    }

    /**
     * Unchecked generic cast: the caller's target type picks T, so a wrong type fails with
     * ClassCastException at the caller's assignment, not inside this method.
     */
    protected <T extends View> T $(int layoutId){
        return  (T)findViewById(layoutId);
    }

    protected void logger(String msg){
        Log.e(getClass().getSimpleName(), msg);
    }

    private void lifeCycle(String name){
    }

    /**
     * Target of the Gson parsing in handler; its two fields take the reply's keys error and
     * message.
     */
    private class StatusModel
    {
        private String error;
        private String message;

        public StatusModel(String error, String message) {
            this.error = error;
            this.message = message;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Created with no Looper, so it binds to the thread that builds the activity, normally the
     * main thread; this is what moves reply handling and the face calls off OkHttp's worker
     * thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String respond= (String) msg.obj;
            Gson gson=new Gson();
            // A null string reaches neither Gson nor face, so nothing is reported for it.
            if(respond!=null)
            {
                // Gson fills StatusModel from the JSON keys error and message. The callback used
                // is the one stored by the latest apply call. A body that is no JSON (an error
                // page) reaches face as a failure, with no status code.
                try {
                    model = gson.fromJson(respond, StatusModel.class);
                } catch (JsonParseException e) {
                    face.doSomeThing(null, e.getMessage());
                    return;
                }
                face.doSomeThing(model.getError(),model.getMessage());
            }
        }
    };

    public void apply(String tel, String name, String city_name, String asource, String  need_company,String  need_material,String  need_furniture,String  message,
                                  String issue, MyInterface face)
    {
        // Stored before the request is queued, so both reply paths find it when they run.
        this.face=face;

        // Form fields sent with every request; token, keyw and from_mobile are fixed, the rest
        // come from the arguments, and a null argument is put in as a null value.
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("token","citytogo");
        map.put("name",name);
        map.put("tel",tel);
        map.put("city_name",city_name);
        map.put("asource",asource);
        //keyw关键字字段用于标识Android端提交
        map.put("keyw","Android团建材");
        map.put("from_mobile","1");
        map.put("need_company", need_company);
        map.put("need_material", need_material);
        map.put("need_furniture", need_furniture);
        map.put("message", message);
        map.put("issue", issue);

        OkhttpUtils instance = OkhttpUtils.getInstance();
        String url=HttpMethods.getBaseUrl() + "citytogo/apply/";
        // enqueue runs the returned Call on OkHttp's own threads, so apply returns before any
        // reply.
        Call call= instance.getStringDate(url,map);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // No reply came, so face hears the failure on the handler's thread, with no
                // status code.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        face.doSomeThing(null, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread whatever the HTTP status, and only
                // the string is handed on; Message.obtain reuses a pooled Message.
                Message msg=Message.obtain();
                msg.obj=response.body().string();
                handler.sendMessage(msg);
            }
        });
    }
}
