package com.daimajia.slider.library.b;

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
    protected Context a;
    private Bundle c;
    private String f;
    private boolean i;
    private int e;
    private int d_2;
    private File g_2;
    private int h;
    //局部点击回调
    protected f b;
    //单条图片加载情况回调
    e j;
    private g k = g.Fit;

    protected BaseSliderView(Context context) {
        this.a = context;
        c = new Bundle();
    }

    public BaseSliderView a(f l){
        b = l;
        return this;
    }

    /**
     * 修改图片缩放配置
     */
    public BaseSliderView setScaleType(g type){
        k = type;
        return this;
    }

    /**
     * 设置图片url
     */
    public BaseSliderView a(String url){
        // Only one image source may be set, so a url set after a file or resource id throws.
        if (g_2!=null || h!=0)
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        this.f = url;
        return this;
    }

    /**
     * 绑定图片，并加载
     */
    protected void a(final View v, ImageView targetImageView) {
        // The listener is set before the null check, so it is attached even when no image view is
        // given.
        v.setOnClickListener(new b(this,this));
        if (targetImageView==null)
            return;
        //调用回调
        j.c(this);

        RequestCreator requestCreator = null;
        //三种入参，只可能（优先）选用一种，逐次判断
        Picasso picasso = Picasso.with(a);
        // With no url, file or resource id set, the method returns before any request is built.
        if(f!=null) {
             requestCreator = picasso.load(f);
        }else if(g_2!=null){
            requestCreator = picasso.load(g_2);
        }else if(h!=0){
            requestCreator = picasso.load(h);
        }else{
            return;
        }
        if (requestCreator!=null){
            // A zero from b() or getError() skips the matching call.
            if(b() != 0){
                requestCreator.placeholder(b());
            }

            if(getError() != 0){
                requestCreator.error(getError());
            }


            //缩放配置
            switch (k){
                case Fit:  requestCreator.fit(); break;
                case CenterCrop: requestCreator.fit().centerCrop(); break;
                case CenterInside: requestCreator.fit().centerInside(); break;
            }
            // The callback gets this slide twice, plus the parent view v.
            requestCreator.into(targetImageView, new c(this,v,this));
        }
    }

    /**
     * 获取子类提供的显示view（ImageView）
     */
    public abstract View getView();

    /**
     * 设置加载状态监听
     */
    public void a(e l){
        this.j = l;
    }

    public boolean a() {
        return i;
    }

    public int b() {
        return e;
    }

    public int getError() {
        return d_2;
    }

    public Context getContext() {
        return a;
    }
}
