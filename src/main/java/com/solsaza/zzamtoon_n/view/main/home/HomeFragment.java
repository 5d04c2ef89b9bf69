/*
 * Builds the home tab from one home-screen request. Views are bound in onCreateView, given titles
 * in initView, and then filled by the response callback of requestMain, which passes each part of
 * the response to its own setter: the main banner pager, the today and news rows, the ranking
 * loop, the mini and full-width event banners, the exhibition rows, the notice and the floating
 * banner. Clicks on webtoons from the rows, the ranking loop and the main banner all come back
 * through onClickedWebtoon, which opens the episode screen. refresh repeats the whole request so
 * that every section is filled again from new data.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.common.Util;
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;
import com.solsaza.zzamtoon_n.external.main.MainActivity_Real;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.MainBanner;
import com.solsaza.zzamtoon_n.network.vo.MiniBanner;
import com.solsaza.zzamtoon_n.network.vo.Popup;
import com.solsaza.zzamtoon_n.network.vo.ResHome;
import com.solsaza.zzamtoon_n.network.vo.ResUserBase;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import ui.tag.FloatingBannerListener;
import com.solsaza.zzamtoon_n.view.common.InfiniteBanner;
import com.solsaza.zzamtoon_n.view.common.RoundedCornerTransformation;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the webtoon click listener for every horizontal row and for the ranking loop.
 */
public class HomeFragment extends BaseFragment implements IClickedWebtoonListener {
	
	/**
	 * The Glide RequestManager, the rounded-corner transform and mBanners are shared by all the
	 * image setters below.
	 */
	@BindView(R.id.layout_home_root) LinearLayout mLayoutRoot;
	
	@BindView(R.id.infinite_banner) InfiniteBanner mInfiniteBanner;
	
	@BindView(R.id.layout_home_todays) HomeHorizontalRecyclerView mRecyclerviewTodays;
	@BindView(R.id.layout_home_news) HomeHorizontalRecyclerView mRecyclerviewNews;
	
	@BindView(R.id.txt_noti) TextView mTxtNoti;
	
	@BindView(R.id.layout_exhibition) LinearLayout mLayoutExhibition;
	
	@BindView(R.id.layout_home_ranking_loop) HomeRankingLoopView mHomeRankingLoop;
	
	@BindView(R.id.layout_home_event) RelativeLayout mLayoutEvent;
	
	/**
	 * Four mini banner slots, indexed 0 to 3 in the order listed; setMiniBannerEvent fills them by
	 * position.
	 */
	@BindViews({R.id.img_mini_banner1, R.id.img_mini_banner2, R.id.img_mini_banner3, R.id.img_mini_banner4})
	List<ImageView> mMiniBanners;
	@BindView(R.id.img_banner_center) ImageView mBannerCenter;
	@BindView(R.id.img_banner_bottom) ImageView mBannerBottom;

	@BindView(R.id.layout_floating) FloatingBanner mFloating;
	
	/**
	 * Holds the last ranking section received, set just before it is handed to the ranking loop.
	 */
	private ResHome.ResponseHome.Ranking mRankingList;
	
	/**
	 * Captured in onCreate and used for Glide, dialogs and intents long after, including inside
	 * network callbacks.
	 */
	private Context mContext;
	private RequestManager mRequestManager;
	private RoundedCornerTransformation mRoundCornerTransformation;
	private ImageView[] mBanners;
	
	/**
	 * Takes no arguments; all content comes from the network request made when the view is
	 * created.
	 */
	public static HomeFragment newInstance() {
		HomeFragment fragment = new HomeFragment();
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getContext();
		// The request manager is made once per fragment instance and reused by every row, banner
		// and page that loads images.
		mRequestManager = Glide.with(mContext);
		mRoundCornerTransformation = new RoundedCornerTransformation(mContext
				, getResources().getDimensionPixelSize(R.dimen.square_thumb_midium_radius_5)
				, getResources().getDimensionPixelSize(R.dimen.radius_margin_0));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Binding must come first, because initView and requestMain's callback both use the bound
		// views.
		ButterKnife.bind(this, view);
		initView();
		requestMain();
		return view;
	}

	private void initView() {
		mRecyclerviewTodays.setTitle(getString(R.string.main_tab_today));
		mRecyclerviewTodays.setVisibleDesc(false);
	
		mRecyclerviewNews.setTitle(getString(R.string.main_tab_news));
		mRecyclerviewNews.setVisibleDesc(false);
		mRecyclerviewNews.setVisibleMore(true);
		
		// Order fixes the mapping used by setBannerImage: extra banner 0 goes to the bottom view
		// and extra banner 1 to the center view.
		mBanners = new ImageView[] {mBannerBottom, mBannerCenter};
	}
	
	private void requestMain() {
		showProgress();
		ApiService api = RetrofitBuilderSolsaza.getInstance(mContext).getApiService();
		Call<ResHome> home = api.requestHome();
		home.enqueue(new Callback<ResHome>() {
			@Override
			public void onResponse(Call<ResHome> call, Response<ResHome> response) {
				// A fragment taken off the screen before the answer may have no child fragment
				// manager for the banner and ranking pages; only the progress is closed, and a new
				// view requests again in onCreateView.
				if(!isAdded()) {
					hideProgress();
					return;
				}
				// A result code of "0" marks success; any other code, or a missing body, falls
				// through to the error dialog.
				if(response.body() != null && response.body().getResultCode().equals("0")) {
					LogUtil.d("requestMain :: user :: " + response.body().getUser().user_id);
					LogUtil.d("requestMain :: menu :: " + response.body().getMenu().last_toon_title);
					
					//AppController에서 네비게이션 메뉴 업데이트 시 필요한 데이터 (login/logout 여부, menu, user info)
					ResUserBase resUserBase = new ResUserBase();
					resUserBase.setMenu(response.body().getMenu());
					resUserBase.setUser(response.body().getUser());
					
					// An empty user_id means no one is logged in, so the navigation menu is
					// updated in its logged-out form.
					if(TextUtils.isEmpty(response.body().getUser().user_id)) {
						AppController.getInstance().updateNavigation(false, resUserBase);
					} else {
						AppController.getInstance().updateNavigation(true, resUserBase);
					}
					
					setMainBanner(response.body().getData().getMain_banner());
					mRecyclerviewTodays.setWebtoonList(response.body().getData().getToday(), HomeFragment.this, mRequestManager);
					mRecyclerviewNews.setWebtoonList(response.body().getData().getNews(), HomeFragment.this, new HomeHorizontalRecyclerView.IListenerMore() {
						@Override
						public void onClickMore() {
							LogUtil.d("## NewsWebtoonList :: onClickMore");
							((MainActivity_Real)getActivity()).onTabChangedByForce(0, true);
						}
					}, mRequestManager);
					
					// Kept in a field and then given the activity, so the ranking loop can open
					// screens and report clicks back here.
					mRankingList = response.body().getData().getBest();
					setRankingData(mRankingList, getActivity());
					
					// 이벤트
					ArrayList<MiniBanner> array = response.body().getData().getMini_banner();
					// Up to the first four entries fill the mini banner slots.
					if(array.size() > 0) {
						//mini banner
						setMiniBannerEvent(array.subList(0, Math.min(4, array.size())));
						
						//full image
						if(array.size() > 4) {
							// Entries after the first four fill the full-width banners; mBanners
							// holds only two views, so setBannerImage binds at most two extras.
							setBannerImage(array.subList(4, array.size()));
						}
					}
					
					// 기획전
					ArrayList<ResHome.ResponseHome.Exhibition> exhibitions = response.body().getData().exhibition;
					// With no exhibitions the section is left as it was, so rows from an earlier
					// load are not removed.
					if(exhibitions.size() > 0) {
						setSpecialSection(exhibitions);
					}
					
					//  공지
					setNotice(response.body().getData().getNotice());
					
					// 플로팅
					setFloatingBanner(response.body().getData().getFloating());
					
				} else {
					// Shows the server's own message when a body came back, and the generic
					// network message otherwise.
					String resultMsg = response.body() != null ? response.body().getResultMsg() : mContext.getString(R.string.pop_msg_err_network);
					LogUtil.e("### requestMain :: ERR :: " + resultMsg);
					showDialog(2, resultMsg, new IListenerDialog() {
						@Override
						public void onClickedOk() {
						}
						
						@Override
						public void onClickedCancel() {
						}
					});
				}
				// Closes the progress after both the success and the error branches.
				hideProgress();
			}
			
			@Override
			public void onFailure(Call<ResHome> call, Throwable t) {
				// A transport failure closes the progress before the dialog is shown.
				hideProgress();
				showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
					@Override
					public void onClickedOk() {
					}
					
					@Override
					public void onClickedCancel() {
					}
				});
				if(t != null) {
					t.printStackTrace();
					LogUtil.e("requestDelete :: onFailure :: ERR :: " + t.getMessage());
				}
			}
		});
	}
	
	private void setMainBanner(ArrayList<MainBanner> banners) {
		// The banner pages are hosted through the child fragment manager, which is why the
		// callback returns early when the fragment is detached.
		mInfiniteBanner.setBanner(banners, getChildFragmentManager());
		mInfiniteBanner.setOnBannerClickListener(new InfiniteBanner.IListenerClickBanner() {
			@Override
			public void onClickBanner(ResWebtoon webtoon) {
				// goto episode.
				LogUtil.d("onClickBanner :: title :: " + webtoon.getTitle());
				// Banner taps are never marked free, so the episode screen receives false.
				onClickedWebtoon(webtoon, false);
			}
		});
	}
	
	private void setMiniBannerEvent(List<MiniBanner> miniBanners) {
		// For example, with 3 banners only slots 0 to 2 are bound and slot 3 keeps whatever it
		// showed before.
		final int miniBannerSize = 4;
		if(miniBanners.size() > 0) {
			// The section is shown whenever at least one banner exists and hidden only for an
			// empty list.
			mLayoutEvent.setVisibility(View.VISIBLE);
			// Binds one slot per banner, at most four; slots past a shorter list stay unbound.
			for(int i = 0; i < Math.min(miniBannerSize, miniBanners.size()); i++) {
				final MiniBanner bannerInfo = miniBanners.get(i);
				final ImageView miniBanner = mMiniBanners.get(i);
				
				final String path = miniBanners.get(i).img_path;
				// The load is posted to the view's queue rather than started inline, so it runs
				// after the current layout pass on the UI thread.
				miniBanner.post(new Runnable() {
					@Override
					public void run() {
						mRequestManager
								.load(path)
								.transform(mRoundCornerTransformation)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.drawable.img_placeholder_event)
								.into(miniBanner);
					}
				});
				miniBanner.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A move code outside "1" to "4" leaves the tap with no effect.
						String move = bannerInfo.move;
						LogUtil.d("setMiniBannerEvent :: move :: " + move + " // idx :: " + bannerInfo.ref_idx);
						//1.작품1화, 2.이벤트, 3.충전, 4.무료충전
						if(move.equals("1")) {
							Intent intent = new Intent(getActivity(), EpisodeWebtoonActivity.class);
							// For code "1", ref_idx must parse as a decimal integer; it becomes
							// the toon index of the episode screen.
							intent.putExtra("extra_toon_idx", Integer.parseInt(bannerInfo.ref_idx));
							startActivity(intent);
						} else if(move.equals("2")) {
							// The event page address is two string resources followed by ref_idx,
							// opened in an external browser.
							String url = getString(R.string.event_api_url) + getString(R.string.web_event) + bannerInfo.ref_idx;
							Intent webbrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(webbrowser);
						} else if(move.equals("3")) {
							String secret = AppController.getInstance().getUserSecret();
							String userIdx = AppController.getInstance().getUserIdx();
							// Charging needs both a stored user secret and a user index; if either
							// is empty, a login prompt is shown instead.
							if(TextUtils.isEmpty(secret) || TextUtils.isEmpty(userIdx)) {
								AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
								alert.setMessage(getString(R.string.pop_msg_no_user));
								alert.setCancelable(false);
								alert.setPositiveButton(getString(R.string.go_to_login), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int i) {
										dialog.dismiss();
										Intent intent = new Intent(mContext, JoinAndLoginRenewActivity.class);
										intent.putExtra("extra_type", "login");
										// Request code 10 is the result code this login screen is
										// started with.
										startActivityForResult(intent, 10);
									}
								});
								alert.setNegativeButton(getString(R.string.pop_btn_cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int i) {
										dialog.dismiss();
									}
								});
								alert.show();
							} else {
								Intent intent = new Intent(getActivity(), PurchaseHybridActivity.class);
								startActivity(intent);
							}
						} else if(move.equals("4")) {
							Intent intent = new Intent(mContext, FreeCoinActivity.class);
							startActivity(intent);
						}
					}
				});
			}
		} else {
			mLayoutEvent.setVisibility(View.GONE);
		}
	}
	
	
	private void setBannerImage(List<MiniBanner> imageBanner) {
		final int size = imageBanner.size();
		LogUtil.d("setBannerImage :: size :: " + size);
		// With a single extra banner the center view is hidden, and the bottom view gets that
		// banner.
		if(size == 1) {
			//이벤트 배너 1개
			mBanners[1].setVisibility(View.GONE);
		}
		// Bounded by both lists, so at most two banners are bound, whatever the list size.
		for(int i=0; i < size && i < mBanners.length; i++) {
			final MiniBanner banner = imageBanner.get(i);
			final String path = banner.img_path;
			final ImageView imgBanner = mBanners[i];
			// Uses the same move codes as the mini banners, but without deferring the image load
			// with post.
			imgBanner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String move = banner.move;
					
					//1.작품1화, 2.이벤트, 3.충전, 4.무료충전
					if(move.equals("1")) {
						Intent intent = new Intent(getActivity(), EpisodeWebtoonActivity.class);
						intent.putExtra("extra_toon_idx", Integer.parseInt(banner.ref_idx));
						startActivity(intent);
					} else if(move.equals("2")) {
						String url = getString(R.string.event_api_url) + getString(R.string.web_event) + banner.ref_idx;
						Intent webbrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(webbrowser);
					} else if(move.equals("3")) {
						String secret = AppController.getInstance().getUserSecret();
						String userIdx = AppController.getInstance().getUserIdx();
						if(TextUtils.isEmpty(secret) || TextUtils.isEmpty(userIdx)) {
							AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
							alert.setMessage(getString(R.string.pop_msg_no_user));
							alert.setCancelable(false);
							alert.setPositiveButton(getString(R.string.go_to_login), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int i) {
									dialog.dismiss();
									Intent intent = new Intent(mContext, JoinAndLoginRenewActivity.class);
									intent.putExtra("extra_type", "login");
									startActivityForResult(intent, 10);
								}
							});
							alert.setNegativeButton(getString(R.string.pop_btn_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int i) {
									dialog.dismiss();
								}
							});
							alert.show();
						} else {
							Intent intent = new Intent(getActivity(), PurchaseHybridActivity.class);
							startActivity(intent);
						}
					} else if(move.equals("4")) {
						Intent intent = new Intent(mContext, FreeCoinActivity.class);
						startActivity(intent);
					}
				}
			});
			
			LogUtil.d("setBannerImage :: path :: " + path + " / imgBanner :: " + imgBanner);
			mRequestManager
				.load(path)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// A failed load hides the view so that no empty gap shows.
						LogUtil.e("setBannerImage :: Glide :: onException " + e.getMessage());
						imgBanner.setVisibility(View.GONE);
						// Returning false lets Glide go on with its normal error handling for the
						// target.
						return false;
					}
					
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						LogUtil.e("setBannerImage :: Glide :: onResourceReady ");
						// A loaded image makes the view visible again, undoing an earlier hide
						// from a failed load.
						imgBanner.setVisibility(View.VISIBLE);
						// Returning false lets Glide set the drawable into the view itself.
						return false;
					}
				})
				.into(imgBanner);
		}
	}
	
	private void setSpecialSection(ArrayList<ResHome.ResponseHome.Exhibition> exhibitions) {
		// Clearing first keeps a refresh from stacking a second set of rows under the first.
		mLayoutExhibition.removeAllViews();
		
		int marginOffset;
		// One LayoutParams instance is shared by every row; each pass sets the same top margin, so
		// they all end up alike.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for(int i = 0; i < exhibitions.size(); i++) {
			String title = exhibitions.get(i).title;
			String summary = exhibitions.get(i).summary;
			ArrayList<ResWebtoon> mToons = exhibitions.get(i).data;
			
			// Each exhibition gets its own row, built in code, showing its summary line and no
			// "more" button.
			HomeHorizontalRecyclerView horizontalRecyclerView = new HomeHorizontalRecyclerView(mContext);
			marginOffset = Util.getDpValue(mContext, R.dimen.section_margin);
			
			params.setMargins(0, marginOffset, 0, 0);
			horizontalRecyclerView.setLayoutParams(params);
			horizontalRecyclerView.setTitle(title);
			horizontalRecyclerView.setVisibleMore(false);
			horizontalRecyclerView.setVisibleDesc(true);
			horizontalRecyclerView.setDesc(summary);
			// Passing this makes the rows report webtoon taps to onClickedWebtoon.
			horizontalRecyclerView.setWebtoonList(mToons, this, mRequestManager);
			
			mLayoutExhibition.addView(horizontalRecyclerView);
		}
	}
	
	private void setRankingData(ResHome.ResponseHome.Ranking rankingList, Activity activity) {
		mHomeRankingLoop.setRankData(getChildFragmentManager(), rankingList, activity, this);
	}
	
	/*********************** 플로팅 배너 *****************************/
	private void setFloatingBanner(final ArrayList<Popup> floating) {
		// The floating banner receives the popup list as given; whether it shows anything is
		// decided inside FloatingBanner.
		mFloating.setFloatingInfo(floating);
		mFloating.setListener(new FloatingBannerListener() {
			@Override
			public void onFloatingShow(boolean hasFloating) {
			}

			@Override
			public void onFloatingClose() {
				
			}
			
			@Override
			public void onFloatingClick(Popup popup, String moveType) {
				((MainActivity_Real)getActivity()).switchFragment(moveType);
			}
		});
	}
	
	
	/**
	 * Tapping the view with this id opens the customer center rather than hiding the notice.
	 */
	@OnClick(R.id.img_noti_close)
	public void onClickNoti() {
		Intent intent = new Intent(mContext, CustomerCenterActivity.class);
		startActivity(intent);
	}
	
	
	private void setNotice(ResHome.ResponseHome.Notice notice) {
		// A null notice or an empty title hides the notice bar.
		if(notice != null && !TextUtils.isEmpty(notice.title)) {
			mTxtNoti.setVisibility(View.VISIBLE);
			String noti = notice.title;
			mTxtNoti.setText(noti);
		} else {
			mTxtNoti.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void refresh() {
		LogUtil.d("## refresh");
		// Shows the progress again and refills every section from a new response.
		requestMain();
	}
	
	@Override
	public void onClickedWebtoon(ResWebtoon webtoon, boolean isFree) {
		
		LogUtil.d("onClickedWebtoon :: toon_idx :: " + webtoon.getToon_idx() + " / isFree :: " + isFree);
		
		Intent intent = new Intent(getActivity(), EpisodeWebtoonActivity.class);
		// Puts the toon index, title and free flag into the extras read by the episode screen.
		intent.putExtra("extra_toon_idx", webtoon.getToon_idx());
		intent.putExtra("extra_toon_title", webtoon.getTitle());
		intent.putExtra("extra_is_free", isFree);
		startActivity(intent);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
