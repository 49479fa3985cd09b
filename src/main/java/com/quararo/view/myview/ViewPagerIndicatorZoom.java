/*
 * Turns a horizontal LinearLayout into a tab strip for a ViewPager. Each tab has two stacked
 * TextViews, from XML or built by setTabItemTitles, and every tab is one screen width divided by
 * the visible tab count wide. setViewPager installs a listener on the pager that restyles the tabs
 * when a page is selected, scrolls the strip while swiping, and forwards each event to an optional
 * PageChangeListener. Clicking a tab moves the pager, so setViewPager must run before any tab is
 * clicked.
 */
package com.quararo.view.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararo.R;

import java.util.List;

import util.Tool;

public class ViewPagerIndicatorZoom extends LinearLayout {
	// Default
	private static final int COUNT_DEFAULT_TAB = 4;
	/**
	 * Titles last passed to setTabItemTitles; they replace any tabs declared in XML.
	 */
	private List<String> mTabTitles;
	/**
	 * 三角形在水平方向的占比
	 */
	private static final float RATIO_TRIANGLE = 1.0f / 6;
	/**
	 * 三角形的最大宽度
	 */
	private final int DIMENSION_TRIANGLE_WIDTH = (int) (getScreenWidth() / 3 * RATIO_TRIANGLE);// 当屏幕平分3份时，三角形的最大宽度
	/**
	 * 三角形的宽度
	 */
	private int mTriangleWidth;

	private static final int SIZE_TEXT_DEFAULT = 16;
	private static final float RATIO_LINE = 6F / 7;
	/**
	 * ARGB colours: normal text is translucent white, selected text is opaque white.
	 */
	private static final int COLOR_TEXT_NORMAL = 0x77ffffff;
	private static final int COLOR_TEXT_HIGHLIGHTCOLOR = 0xffffffff;
	private static final int COLOR_BG_NORMAL = 0x77fdff00;
	/**
	 * 初始时的偏移量
	 */
	private int mInitTranslationX;
	/**
	 * Indicator的宽度
	 */
	private int mAttachWidth;
	/**
	 * 手指滑动时的偏移量
	 */
	private float mTranslationX;
	/**
	 * Indicator 可见的Tab的数量
	 */
	private int mTabVisibleCount = COUNT_DEFAULT_TAB;

	private Paint mPaint;
	private Path mPath;

	private int mTriangleHeight;
	public ViewPager mViewPager;
	private int colorNormal, colorSelected, textUncheckedSize, mlineColor,
			mlineHeight, paintType;
	private Context context;

	/**
	 * 双字的属性
	 * 
	 */
	private float t1NormalSize, t2NormalSize, t1SelectedSize, t2SelectedSize;

	/**
	 * Receives the pager events after the strip has updated itself; the first method is handed the
	 * pager's scroll state value.
	 */
	public static interface PageChangeListener {

		public abstract void onPageScrollStateChanged(int position);

		public abstract void onPageScrolled(int position,
				float positionOffset, int positionOffsetPixels);

		public abstract void onPageSelected(int position);
	}

	public ViewPagerIndicatorZoom(Context context) {
		this(context, null);
	}

	public ViewPagerIndicatorZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 获取自定义配置属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ViewPagerIndicator);
		// 可见的Tab count
		mTabVisibleCount = a.getInt(R.styleable.ViewPagerIndicator_visible,
				COUNT_DEFAULT_TAB);
		// 未选中的颜色
		colorNormal = a.getInt(R.styleable.ViewPagerIndicator_normal,
				COLOR_TEXT_NORMAL);
		colorSelected = a.getInt(R.styleable.ViewPagerIndicator_select,
				COLOR_TEXT_HIGHLIGHTCOLOR);
		textUncheckedSize = a.getInt(
				R.styleable.ViewPagerIndicator_sizeuncheckd, SIZE_TEXT_DEFAULT);
		paintType = a.getInt(R.styleable.ViewPagerIndicator_painttype, 0);
		mlineColor = a.getInt(R.styleable.ViewPagerIndicator_linecolor,
				Color.WHITE);
		mlineHeight = a.getInt(R.styleable.ViewPagerIndicator_lineheight, 10);

		t1NormalSize = Tool.px2sp(context, a.getDimension(
				R.styleable.ViewPagerIndicator_t1normalsize, 16));
		t2NormalSize = Tool.px2sp(context, a.getDimension(
				R.styleable.ViewPagerIndicator_t2normalsize, 16));
		t1SelectedSize = Tool.px2sp(context, a.getDimension(
				R.styleable.ViewPagerIndicator_t1selectedsize, 16));
		t2SelectedSize = Tool.px2sp(context, a.getDimension(
				R.styleable.ViewPagerIndicator_t2selectedsize, 16));
		// Only a negative count falls back to the default of 4; any other value is kept as read.
		if (mTabVisibleCount < 0) {
			mTabVisibleCount = COUNT_DEFAULT_TAB;
		}
		a.recycle();
	}

	/**
	 * 设置可见的Tab数量
	 * 
	 * @param count
	 */
	public void setVisibleTabCount(int count) {
		// Tab widths are computed when views are generated, so call this before setTabItemTitles
		// for it to change their size.
		this.mTabVisibleCount = count;
	}

	/**
	 * 设置Tab上的标题
	 * 
	 * @param titles
	 * @param subTitles
	 */
	public void setTabItemTitles(List<String> titles, List<String> subTitles) {
		// 如果传入的list有值，则移除布局文件中设置的view
		if (titles != null && titles.size() > 0) {
			// A null or empty titles list skips this whole block and leaves the current children
			// and their click listeners untouched.
			this.removeAllViews();

			this.mTabTitles = titles;

			for (int i = 0; i < titles.size(); i++) {
				// subTitles must be at least as long as titles, and its entries pair with titles by
				// index.
				this.addView(generateView(titles.get(i), subTitles.get(i)));
			}
			// 设置item的click事件
			setItemClickEvent();
		}
	}

	/**
	 * 对外的ViewPager的回掉接口
	 * 
	 * @param pageChangeListener
	 */
	public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
		this.onPageChangeListener = pageChangeListener;
	}

	// 对外的ViewPager的回掉接口
	private PageChangeListener onPageChangeListener;

	/**
	 * 设置关联的ViewPager
	 * 
	 * @param viewPager
	 * @param pos
	 */
	public void setViewPager(ViewPager viewPager, int pos) {
		this.mViewPager = viewPager;

		// ViewPager keeps a single listener here, so a listener set on the pager earlier is
		// replaced; outside code should use setOnPageChangeListener instead.
		this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Resetting every tab first keeps exactly one tab styled as selected.
				resetTextView();
				highLightTextView(position);

				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(position);
				}
				Log.d("Indicator", "selected" + position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// 滚动
				scroll(position, positionOffset);

				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrolled(position,
							positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
		// 设置当前页
		this.mViewPager.setCurrentItem(pos);

		// 设置高亮
		resetTextView();
		// The initial page is highlighted directly, which covers the case where setCurrentItem
		// does not fire onPageSelected because pos is already current.
		highLightTextView(pos);

	}

	/**
	 * 高亮文本
	 * 
	 * @param position
	 */
	protected void highLightTextView(int position) {

		// Each tab must be a ViewGroup whose children 0 and 1 are TextViews; a position outside
		// the child range gives null, fails the instanceof test, and nothing changes.
		View view = getChildAt(position);
		if (view instanceof ViewGroup) {
			TextView t1 = (TextView) ((ViewGroup) view).getChildAt(0);
			TextView t2 = (TextView) ((ViewGroup) view).getChildAt(1);

			// 设置选中的color
			t1.setTextColor(colorSelected);
			t1.setTextSize(t1SelectedSize);

			t2.setTextColor(colorSelected);
			t2.setTextSize(t2SelectedSize);
		}
	}

	/**
	 * 重置文本
	 */
	private void resetTextView() {

		// Gives every tab the normal colour and the normal sizes for both lines, undoing any
		// earlier highlight.
		for (int i = 0; i < getChildCount(); i++) {

			View view = getChildAt(i);
			if (view instanceof ViewGroup) {
				TextView t1 = (TextView) ((ViewGroup) view).getChildAt(0);
				TextView t2 = (TextView) ((ViewGroup) view).getChildAt(1);

				// 设置未选中的color
				t1.setTextColor(colorNormal);
				t1.setTextSize(t1NormalSize);

				t2.setTextColor(colorNormal);
				t2.setTextSize(t2NormalSize);
			}
		}

	}

	/**
	 * 设置Item的点击事件回掉
	 */
	public void setItemClickEvent() {
		// 循环遍历
		int childCount = getChildCount();

		// The index is copied into a final local so each anonymous listener keeps its own tab
		// position.
		for (int i = 0; i < childCount; i++) {
			final int position = i;
			View view = getChildAt(i);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 关联页的平移
					mViewPager.setCurrentItem(position);
				}
			});
		}
	}

	private TextView generateTextView(String text) {
		// Builds a single-line tab that is one visible-count share of the screen width, with the
		// unchecked text size given in sp.
		TextView tv = new TextView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.width = getScreenWidth() / mTabVisibleCount;
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(colorNormal);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textUncheckedSize);
		tv.setLayoutParams(params);
		return tv;
	}

	private LinearLayout generateView(String text, String subTitle) {
		// Inflated with a null parent, so the item has no layout params of its own and gets them
		// set explicitly below.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.zoom_item_view, null);
		TextView t1 = (TextView) layout.getChildAt(0);
		t1.setText(text);
		TextView t2 = (TextView) layout.getChildAt(1);
		t2.setText(subTitle);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 0;
		// For example, a 1080 px screen with 4 visible tabs gives each tab 270 px; weight 0 keeps
		// the parent from stretching tabs to fill the strip.
		layoutParams.width = getScreenWidth() / mTabVisibleCount;
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	/**
	 * 初始化三角形
	 */
	private void initTriangle() {
		// Builds a closed path with its base along y = 0 and its apex mTriangleHeight above the
		// base midpoint; the height is half the width divided by √2.
		mPath = new Path();

		mTriangleHeight = (int) (mTriangleWidth / 2 / Math.sqrt(2));

		// 画一个三角形
		mPath.moveTo(0, 0);
		mPath.lineTo(mTriangleWidth, 0);
		mPath.lineTo(mTriangleWidth / 2, -mTriangleHeight);
		mPath.close();
	}

	/**
	 * 手指滑动的时候处理滚动
	 * 
	 * @param position
	 * @param offset
	 */
	public void scroll(int position, float offset) {

		// 容器的移动距离
		mTranslationX = getWidth() / mTabVisibleCount * (position + offset);
		// Tab宽度
		int tabWidth = getScreenWidth() / mTabVisibleCount;

		// The strip scrolls only while swiping forward, only when there are more tabs than fit,
		// and only once the page reaches the second-to-last visible slot. Example with 4 visible,
		// 6 tabs and 270 px tabs: position 2, offset 0.5 scrolls to 135; position 3, offset 0.5
		// scrolls to 405; position 4 fails position < 4, so the strip stays at the end.
		if (offset > 0 && position >= (mTabVisibleCount - 2)
				&& this.getChildCount() > mTabVisibleCount
				&& position < this.getChildCount() - 2) {

			if (mTabVisibleCount != 1) {

				this.scrollTo((position - (mTabVisibleCount - 2)) * tabWidth
						+ (int) (tabWidth * offset), 0);
			} else { // mTabVisibleCount == 1
				// With one visible tab, the second-to-last slot formula would subtract -1, so the
				// strip follows the page index directly; position 2, offset 0.5 at 1080 px scrolls
				// to 2700.
				this.scrollTo(
						position * tabWidth + (int) (tabWidth * offset), 0);
			}
		}

		// 更新
		invalidate();
	}

	/**
	 * 当加载自布局文件完成的时候调用
	 */
	@Override
	protected void onFinishInflate() {
		Log.e("TAG", "onFinishInflate");
		// Tabs declared in the layout XML exist by now, so they get click listeners here; tabs
		// made by setTabItemTitles get them there.
		super.onFinishInflate();
		// 给Item添加点击事件
		setItemClickEvent();
	}

	/**
	 * 获取屏幕的宽度
	 */
	public int getScreenWidth() {
		// 获取屏幕宽度
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Returns the full pixel width of the default display, not the width of this view.
		return outMetrics.widthPixels;
	}
}
