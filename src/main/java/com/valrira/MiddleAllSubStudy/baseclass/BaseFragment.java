/*
 * Each attach stores the context, makes an image loader and builds a Retrofit client for
 * ApiService whose callbacks are posted to the main thread. onCreateView asks the subclass for its
 * root view and binds the annotated fields to it. Only after that does it call initViews and
 * setupListeners, so both can use the bound views. showLoading and hideLoading share one progress
 * dialog, created on first use.
 */
package com.valrira.MiddleAllSubStudy.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.net.ApiService;
import com.valrira.MiddleAllSubStudy.utils.ImageLoader;

import java.util.concurrent.Executor;

import preference.PreferenceUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's fragments: binds the views with ButterKnife, then runs initViews and
 * setupListeners; holds the course API client, the image loader and the loading dialog.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected ApiService mApiService;
    protected ImageLoader mImageLoader;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mImageLoader = new ImageLoader();
        // The base URL is the "api_base_url" setting, by default this machine's course server.
        String baseUrl = PreferenceUtils.getString(context, "api_base_url", context.getString(R.string.api_base_url));
        // Every call's callback is posted to this handler, so onResponse and onFailure run on the
        // main thread and may touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path does not end in a slash, so a stored api_base_url
        // must keep it.
        mApiService = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build().create(ApiService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ButterKnife.bind(this, view);
        initViews(view);
        setupListeners();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews(View view);

    public abstract void setupListeners();

    public void showLoading(String message) {
        // Created once and reused; later calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
