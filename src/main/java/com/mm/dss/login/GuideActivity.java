/*
 * Shows a three-page onboarding pager in which each page has a Lottie animation plus a title and
 * subtitle. Dot indicators track the current page, and the confirm button appears only on the last
 * page. The pager listener keeps only the current page's animation playing and its tip text
 * visible. Confirming stores the current version code in EncryptedPrefs, opens LoginActivity with
 * the agreement flag passed through, and finishes. setContentView reads the intent extras, so
 * fromAbout is already set when initView checks it.
 */
package com.mm.dss.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.talberel.base.BaseActivity;
import com.talberel.login.LoginActivity;

import java.util.ArrayList;

import app.permission.util.AnimationUtil;
import app.permission.util.AppVersionUtils;
import app.permission.util.EncryptedPrefs;

public class GuideActivity extends BaseActivity
{

	private ViewPager viewPager;
	private LinearLayout pointContainer;
	private View confirmButton;
	private ArrayList<View> pageViews;
	private ArrayList<LottieAnimationView> animations;
	private ArrayList<View> tipLayouts;
	private boolean fromAbout;

	/**
	 * animationFiles, titleResIds and subTitleResIds are parallel by index. initData loops over
	 * animationFiles and indexes the other two, so all three must have the same length.
	 */
	private String[] animationFiles = { "guide01.json", "guide02.json", "guide03.json" };
	private int[] titleResIds = { R.string.main_grouping_preview_center, R.string.main_grouping_smart_search, R.string.main_grouping_visit_control };
	private int[] subTitleResIds = { R.string.login_guide_tips2_lead1, R.string.login_guide_tips2_lead2, R.string.login_guide_tips2_lead3 };

	private ImageView[] pointViews;
	private ImageView backButton;
	private LottieAnimationView currentAnimation;
	private boolean needShowAgreement;

	/**
	 * Serves the prebuilt pageViews. instantiateItem attaches a page's view and returns that same
	 * view as its key, so isViewFromObject is a plain identity check.
	 */
	class GuidePagerAdapter extends PagerAdapter
	{

		/**
		 * The view is only detached; it stays in pageViews and is re-added when the page comes
		 * back.
		 */
		public void destroyItem(ViewGroup view, int position, Object object)
		{
			view.removeView(pageViews.get(position));
		}

		@Override
		public int getCount()
		{

			return pageViews.size();
		}

		public Object instantiateItem(ViewGroup view, int position)
		{
			view.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}

	private void gotoLogin()
	{
		// The version code is stored before login opens; finishing means back from login won't
		// return here.
		int version = AppVersionUtils.getVersionCode(getApplicationContext());
		EncryptedPrefs.getInstance(this).putInt("Key_Guide_Load_Version", version);
		startActivity(new Intent(this, LoginActivity.class)
				.putExtra("Key_Need_Show_Agreement",needShowAgreement));
		finish();
	}

	/**
	 * Dots are 6 dp square with 4 dp side margins, and the selected dot widens to 20 dp. At
	 * density 2.0 that gives 12 px, 40 px and 8 px margins. Existing params are reused, so only
	 * the width changes on later calls.
	 */
	private void updatePointStyle(ImageView view, boolean selected)
	{
		LinearLayout.LayoutParams lp;
		if (view.getLayoutParams() != null)
		{
			lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		}else{
			// New params are built only the first time, while the dot has none.
			lp = new LinearLayout.LayoutParams((int) (6 * baseUiProxy.getScreenDensity()),(int) (6 * baseUiProxy.getScreenDensity()));
			lp.setMargins((int) (4 * baseUiProxy.getScreenDensity()), 0, (int) (4 * baseUiProxy.getScreenDensity()), 0);
		}

		if (selected)
		{
			lp.width = (int) (20 * baseUiProxy.getScreenDensity());
			view.setBackgroundResource(R.drawable.guide_current_point);
		} else
		{
			lp.width = (int) (6 * baseUiProxy.getScreenDensity());
			view.setBackgroundResource(R.drawable.guide_normal_point);
		}
		view.setLayoutParams(lp);
	}

	@Override
	protected void initData()
	{
		animationFiles = new String[]{"guide01.json", "guide02.json", "guide03.json"};
		pageViews = new ArrayList<>();
		animations = new ArrayList<>();
		tipLayouts = new ArrayList<>();

		// index keeps each page's title and subtitle in step with its animation file.
		int index = 0;
		for (String file : animationFiles)
		{
			// Inflated without a parent; the adapter attaches it later.
			View contentView = LayoutInflater.from(this).inflate(R.layout.guide_tips_layout, null);
			LottieAnimationView imageView = contentView.findViewById(R.id.img_guide);
			LinearLayout layout = contentView.findViewById(R.id.layout_tip_container);
			TextView titleV = contentView.findViewById(R.id.tx_title);
			TextView subTitleV = contentView.findViewById(R.id.tx_sub_title);

			titleV.setText(titleResIds[index]);
			subTitleV.setText(subTitleResIds[index]);

			imageView.setAnimation(file);

			pageViews.add(contentView);
			animations.add(imageView);
			tipLayouts.add(layout);
			index++;
		}

		// One dot per page; the first starts selected.
		pointViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pointViews.length; i++)
		{
			ImageView point = new ImageView(this);
			point.setScaleType(ImageView.ScaleType.CENTER_CROP);
			updatePointStyle(point, i == 0);

			pointViews[i] = point;
			pointContainer.addView(point);
		}

		GuidePagerAdapter adapter = new GuidePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(1);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// The current animation plays while every other page's animation is paused and its
				// tips hidden. The current page's tips fade-slide in.
				currentAnimation = animations.get(position);
				for (int i = 0; i < pointViews.length; i++)
				{
					updatePointStyle(pointViews[i], i == position);

					if (i == position){
						AnimationUtil.startFadeSlide(tipLayouts.get(position));
						tipLayouts.get(i).setVisibility(View.VISIBLE);
					}else{
						pointViews[i].setBackgroundResource(R.drawable.guide_normal_point);

						animations.get(i).pauseAnimation();
						tipLayouts.get(i).setVisibility(View.GONE);
					}
				}
				currentAnimation.playAnimation();

				// The confirm button fades in only on the last page (index 2 of 3). Leaving that
				// page hides it at once, without a fade.
				if (viewPager.getCurrentItem() == animationFiles.length - 1)
				{
					AnimationUtil.startFade(confirmButton, 0f, 1f);
					confirmButton.setVisibility(View.VISIBLE);
				} else
				{
					if (confirmButton.getVisibility() == View.VISIBLE){
						confirmButton.setVisibility(View.GONE);
					}
				}
			}
		});
		// The first page's animation, dot and tips are set up directly below rather than through
		// the page listener.
		viewPager.setCurrentItem(0);
		currentAnimation = animations.get(0);
		currentAnimation.playAnimation();
		pointViews[0].setBackgroundResource(R.drawable.guide_current_point);
		AnimationUtil.startFadeSlide(tipLayouts.get(0));
		tipLayouts.get(0).setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener()
	{
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without storing the version code or opening login.
				finish();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				gotoLogin();
			}
		});
	}

	@Override
	protected void initView()
	{
		viewPager = findViewById(R.id.guide_viewpager);
		pointContainer = findViewById(R.id.guide_viewpoint);
		confirmButton = findViewById(R.id.bt_confirm);
		backButton = findViewById(R.id.img_back);

		// The back button is shown only when the guide was opened with Key_Guide_FromAbout set.
		if (fromAbout)
		{
			backButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.activity_guide);
		// Extras are read here because initView and gotoLogin rely on these flags.
		fromAbout = getIntent().getBooleanExtra("Key_Guide_FromAbout", false);
		needShowAgreement = getIntent().getBooleanExtra("Key_Need_Show_Agreement", false);
	}
}
