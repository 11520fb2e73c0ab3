/*
 * Gives every screen the same start and the same network handling. onCreate takes the BaseParams
 * from the starting Intent before the superclass runs, so they are in mBaseParams when a
 * subclass's onCreate continues. volleyPost and volleyGet both build one StringRequest through
 * addRequest and queue it in RequestManager, tagged with this activity. onDestroy cancels
 * everything under that tag, so no reply is delivered to a closed screen.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.common.VolleyResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: reads the BaseParams it was started with into mBaseParams, sends the
 * Volley requests of its fragments (tagged with the activity, cancelled when it is destroyed)
 * and closes on the action bar's back arrow.
 */
public class BaseVolleyActivity extends AppCompatActivity {
    /**
     * Null when the screen was started without params and no subclass set it.
     */
    protected BaseParams mBaseParams;

    /**
     * Starts activityClass for a result from a fragment, handing params on under
     * BaseFragment.EXTRA_PARAMS (params may be null).
     */
    public static void newInstance(Fragment fragment, Class<?> activityClass, BaseParams params, int requestCode) {
        // fragment.getActivity() must not be null, so call this while the fragment is attached;
        // the result comes back to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), activityClass);
        if (params != null) {
            intent.putExtra(BaseFragment.EXTRA_PARAMS, params);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The same, started from an activity (e.g. from an adapter).
     */
    public static void newInstance(Activity activity, Class<?> activityClass, BaseParams params, int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        if (params != null) {
            intent.putExtra(BaseFragment.EXTRA_PARAMS, params);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A subclass may have set mBaseParams itself before calling super; the intent's params
        // win when there are any.
        BaseParams params = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        if (params != null) {
            mBaseParams = params;
        }
        // Reading the params before super lets code that super.onCreate runs, such as fragments
        // restored there, already see mBaseParams.
        super.onCreate(savedInstanceState);
    }

    /**
     * POSTs params as a form to url (a full address, see ApiConst.getUrl). The reply goes to
     * response on the main thread.
     */
    public void volleyPost(String url, HashMap<String, String> params, VolleyResponse response) {
        addRequest(Request.Method.POST, url, params, response);
    }

    /**
     * GETs url; params, when given, are not sent (a GET has no form body).
     */
    public void volleyGet(String url, HashMap<String, String> params, VolleyResponse response) {
        addRequest(Request.Method.GET, url, params, response);
    }

    private void addRequest(int method, String url, final HashMap<String, String> params, VolleyResponse response) {
        // The same response object serves as both the success and the error listener, and gets
        // this activity as its context before the request is queued.
        response.setContext(this);
        StringRequest request = new StringRequest(method, url, response, response) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map stands in for null params.
                return params == null ? new HashMap<String, String>() : params;
            }
        };
        // Every request uses the shared retry policy, so timeouts and retries are set in one
        // place.
        request.setRetryPolicy(RequestManager.getRetryPolicy());
        // The activity is the tag that onDestroy passes to cancelAll.
        RequestManager.addToRequestQueue(request, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's back arrow. Treating it as back gives it the same
        // exit path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelled Volley requests do not deliver their reply, so no listener runs against this
        // destroyed activity.
        RequestManager.cancelAll(this);
        super.onDestroy();
    }
}
