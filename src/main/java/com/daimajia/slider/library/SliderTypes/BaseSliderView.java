package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 基类，设置SliderLayout的显示的条目信息。使用Picasso加载图片。
 */
public abstract class BaseSliderView {
    protected Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private boolean mErrorDisappear;
    private int mEmptyPlaceHolderRes;
    private int mErrorPlaceHolderRes;
    private File mFile;
    private int mRes;
    //局部点击回调
    protected OnSliderClickListener mOnSliderClickListener;
    //单条图片加载情况回调
    ImageLoadListener mLoadListener;
    private ScaleType mScaleType = ScaleType.Fit;

    protected BaseSliderView(Context context) {
        this.mContext = context;
        mBundle = new Bundle();
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l){
        mOnSliderClickListener = l;
        return this;
    }

    /**
     * 修改图片缩放配置
     */
    public BaseSliderView setScaleType(ScaleType type){
        mScaleType = type;
        return this;
    }

    /**
     * 设置图片url
     */
    public BaseSliderView image(String url){
        // Only one image source may be set, so a url set after a file or resource id throws.
        if (mFile!=null || mRes!=0)
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        this.mUrl = url;
        return this;
    }

    /**
     * 绑定图片，并加载
     */
    protected void bindEventAndShow(final View v, ImageView targetImageView) {
        // The listener is set before the null check, so it is attached even when no image view is
        // given.
        v.setOnClickListener(new SlideClickListener(this,this));
        if (targetImageView==null)
            return;
        //调用回调
        mLoadListener.onStart(this);

        RequestCreator requestCreator = null;
        //三种入参，只可能（优先）选用一种，逐次判断
        Picasso picasso = Picasso.with(mContext);
        // With no url, file or resource id set, the method returns before any request is built.
        if(mUrl!=null) {
             requestCreator = picasso.load(mUrl);
        }else if(mFile!=null){
            requestCreator = picasso.load(mFile);
        }else if(mRes!=0){
            requestCreator = picasso.load(mRes);
        }else{
            return;
        }
        if (requestCreator!=null){
            // A zero from getEmpty() or getError() skips the matching call.
            if(getEmpty() != 0){
                requestCreator.placeholder(getEmpty());
            }

            if(getError() != 0){
                requestCreator.error(getError());
            }


            //缩放配置
            switch (mScaleType){
                case Fit:  requestCreator.fit(); break;
                case CenterCrop: requestCreator.fit().centerCrop(); break;
                case CenterInside: requestCreator.fit().centerInside(); break;
            }
            // The callback gets this slide twice, plus the parent view v.
            requestCreator.into(targetImageView, new SlideImageCallback(this,v,this));
        }
    }

    /**
     * 获取子类提供的显示view（ImageView）
     */
    public abstract View getView();

    /**
     * 设置加载状态监听
     */
    public void setOnImageLoadListener(ImageLoadListener l){
        this.mLoadListener = l;
    }

    public boolean isErrorDisappear() {
        return mErrorDisappear;
    }

    public int getEmpty() {
        return mEmptyPlaceHolderRes;
    }

    public int getError() {
        return mErrorPlaceHolderRes;
    }

    public Context getContext() {
        return mContext;
    }

    /** Hears a click on the slide. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    /** Hears when the slide starts loading its image, and onEnd(false, slide) when it failed. */
    public interface ImageLoadListener {
        void onStart(BaseSliderView target);

        void onEnd(boolean result, BaseSliderView target);
    }

    public enum ScaleType {
        Fit, CenterCrop, CenterInside
    }
}
