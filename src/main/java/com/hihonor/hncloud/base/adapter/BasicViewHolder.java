package com.hihonor.hncloud.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an item view and caches child lookups by id. Setters return this for chaining.
 */
public class BasicViewHolder extends RecyclerView.ViewHolder {

    /**
     * 存放控件的 ViewHolder布局
     */
    private View mConvertView;

    /**
     * 存放控件的 SparseArray
     */
    private SparseArray<View> mViews;

    public BasicViewHolder(View itemView) {
        super(itemView);

        this.mViews = new SparseArray<>();
        this.mConvertView = itemView;
        // The holder is the item view's tag so it can be fetched from the view. A later setTag on
        // the item view replaces it.
        mConvertView.setTag(this);
    }


    /**
     * 获取 ViewHolder 布局
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的Id获取对应的控件
     *
     * @param viewId 控件的id
     * @param <T>    View类
     * @return  View对象
     */
    public <T extends View> T getView(int viewId) {
        // A miss is detected by null. An id absent from the layout caches null and is searched
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a view of the wrong type throws ClassCastException where the caller
        // assigns it.
        return (T) view;
    }

    /**
     * 给 Adapter 赋值，适用于 Adapter 内容不会更改的情况。
     *
     * <p>注意此方法会有 findViewById 操作，所以推荐将对象放入一个方法内（不用在每次更新整个 holder 里数据的时候都设置一遍），并在需要改变时才调用
     *
     * @param viewId    视图Id
     * @param adapter   Adapter
     * @return 本类对象
     */
    public BasicViewHolder setAdapter(@IdRes int viewId, Adapter adapter) {
        // The view must be an AdapterView; an id missing from the layout throws
        // NullPointerException.
        AdapterView adapterView = getView(viewId);
        adapterView.setAdapter(adapter);
        return this;
    }

    /**
     * 设置透明度，取值 0 到 1
     *
     * @param viewId    视图Id
     * @param value     取值 0 到 1
     * @return 本类对象
     */
    public BasicViewHolder setAlpha(@IdRes int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * 设置背景色
     *
     * @param viewId    视图Id
     * @param color     颜色值 int
     * @return 本类对象
     */
    public BasicViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 设置checkbox的状态，选中或者不选中
     *
     * @param viewId    视图Id
     * @param checked   选中或者不选中，true 选中，false 不选中
     * @return 本类对象
     */
    public BasicViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        // View unable cast to Checkable
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * 设置View的显示状态，显示/隐藏操作
     *
     * @param viewId    视图Id
     * @param visible   是否可见，true 显示，false 隐藏
     * @return 本类对象
     */
    public BasicViewHolder setGone(@IdRes int viewId, boolean visible) {
        // false gives GONE, not INVISIBLE, so the view gives up its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId        视图Id
     * @param imageResource 资源图标的 Id
     * @return 本类对象
     */
    public BasicViewHolder setImageResource(int viewId, int imageResource) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imageResource);
        return this;
    }

    /**
     * 给 checkbox 或 RadioButton 设置点击监听器
     *
     * <p><pre/> {@link #setChecked(int, boolean)} 与此方法搭配使用，
     * <p><pre/> 可以达到复用 holder 但是要展示的被选中效果却是不同的
     *
     * @param viewId    视图Id
     * @param listener  点击事件监听接口
     * @return 本类对象
     */
    public BasicViewHolder setOnCheckedChangeListener(@IdRes int viewId,
                                                      CompoundButton.OnCheckedChangeListener listener) {
        // The view must be a CompoundButton.
        CompoundButton button = getView(viewId);
        button.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * 设置 Item 中控件的点击监听
     *
     * <p><pre/>推荐使用 {@link RecyclerView.OnItemTouchListener} 设置 item 里控件的点击事件
     * <p><pre/>或者直接使用点击事件控件的回调，如 button
     * <p><pre/>或者直接给整个 item 设置回调，传入 View
     *
     * @param viewId    视图Id
     * @param listener  点击事件监听接口
     * @return 本类对象
     */
    @Deprecated
    public BasicViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置 Item 中控件的点击监听
     *
     * <p><pre/>如果你需要整个 item 的回调，推荐给 holder.itemView 设置监听
     * <p><pre/>而不是使用本方法
     *
     * @param viewId    视图Id
     * @param listener  点击事件监听接口
     * @return 本类对象
     */
    @Deprecated
    public BasicViewHolder setOnItemClickListener(@IdRes int viewId,
                                                  AdapterView.OnItemClickListener listener) {
        AdapterView view = getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    /**
     * 设置 Item 中控件的长按监听
     *
     * <p><pre/>如果你需要整个 item 的回调，推荐给 holder.itemView 设置监听
     * <p><pre/>而不是使用本方法
     *
     * @param viewId    视图Id
     * @param listener  点击事件监听接口
     * @return 本类对象
     */
    @Deprecated
    public BasicViewHolder setOnLongClickListener(@IdRes int viewId,
                                                  View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 设置触摸事件的监听器。
     *
     * <p><pre/>如果你需要整个 item 的回调，推荐给 holder.itemView 设置监听
     * <p><pre/>而不是使用本方法
     *
     * @param viewId    视图Id
     * @param listener  触摸监听接口
     * @return 本类对象
     */
    @Deprecated
    public BasicViewHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 设置进度条当前值
     *
     * @param viewId    视图Id
     * @param progress  进度值
     * @return 本类对象
     */
    public BasicViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置进度条当前值和最大值
     *
     * @param viewId    视图Id
     * @param progress  当前值
     * @param max       最大值
     * @return 本类对象
     */
    public BasicViewHolder setProgress(@IdRes int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to max. Example: old max
        // 100, call (150, 200); setting max first keeps 150, the other order would store 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置视图标签
     *
     * @param viewId 视图Id
     * @param tag    标签
     * @return 本类对象
     */
    public BasicViewHolder setTag(@IdRes int viewId, Object tag) {
        // If viewId is the item view's own id, findViewById returns the item view and this
        // replaces the holder tag set in the constructor.
        getView(viewId).setTag(tag);
        return this;
    }

    /**
     * 设置视图标签
     *
     * @param viewId 视图Id
     * @param key    Tag的Key值
     * @param tag    标签
     * @return 本类对象
     */
    public BasicViewHolder setTag(@IdRes int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    /**
     * 设置字符串
     *
     * @param viewId 视图Id
     * @param text   字符串值
     * @return 本类对象
     */
    public BasicViewHolder setText(int viewId, String text) {
        // Passing an int picks the string resource overload below, not this one.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置字符串
     *
     * @param viewId    视图Id
     * @param resId     字符串资源Id
     * @return  本类对象
     */
    public BasicViewHolder setText(@IdRes int viewId, @StringRes int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }

    /**
     * 设置字体色值
     *
     * @param viewId    视图Id
     * @param color     颜色值 int
     * @return 本类对象
     */
    public BasicViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * 设置View的显示状态
     *
     * @param viewId        视图Id
     * @param visibility    可见性 View.VISIBLE/View.GONE
     * @return 本类对象
     */
    public BasicViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(visibility);
        return this;
    }

}
