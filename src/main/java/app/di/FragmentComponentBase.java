/*
 * Gathers every fragment, dialog and callback injector interface that FragmentComponent must
 * implement, together with the view-model factory entry point and Hilt's GeneratedComponent
 * marker. The class is empty and FragmentComponent supplies the bodies; the compiler rejects that
 * class if any interface method goes unimplemented.
 */
package app.di;

import app.account.EmailLoginFragmentInjector;
import app.account.SignUpFragmentInjector;
import app.category.GenreFragmentInjector;
import app.category.GenreTabFragmentInjector;
import app.coin.CoinOfferwallFragmentInjector;
import app.cutlist.CutListFragmentInjector;
import app.detail.CutDetailFragmentInjector;
import app.detail.EpisodeListFragmentInjector;
import app.dialog.AgreementDialogInjector;
import app.dialog.AlertDialogInjector;
import app.dialog.ConfirmDialogInjector;
import app.dialog.DialogCallback;
import app.dialog.EventGuideDialog_GeneratedInjector;
import app.dialog.Epoxy_GeneratedInjector;
import app.dialog.LegacyComponent;
import app.dialog.PermissionDialogInjector;
import app.dialog.PointDialogInjector;
import app.dialog.PopupDialogInjector;
import app.dialog.PurchaseDialogInjector;
import app.dialog.RatingDialogInjector;
import app.dialog.ReportDialogInjector;
import app.dialog.ResultCallback;
import app.dialog.ShareDialogInjector;
import app.dialog.TicketDialogInjector;
import app.dialog.UpdateDialogInjector;
import app.dialog.VerifyDialogInjector;
import app.dialog.WelcomeDialogInjector;
import app.dispatch.BannerFragmentInjector;
import app.dispatch.DetailFragmentInjector;
import app.genre.ComicListFragmentInjector;
import app.genre.FinishCategoryFragmentInjector;
import app.home.HomeMenuFragmentInjector;
import app.ranking.RankingFragmentInjector;
import app.ranking.RankingPageFragmentInjector;
import app.setting.WebViewFragmentInjector;
import app.webtoon.day.DayFragmentInjector;
import app.webtoon.home.BannerDetailFragmentInjector;
import app.home.ActivityInjector;
import app.webtoon.home.RecommendFragmentInjector;
import app.webtoon.ui.MainFragmentInjector;
import app.webview2.AuthWebViewFragmentInjector;
import app.webview2.PopupWebViewFragmentInjector;
import app.webview2.WebViewDialogInjector;

/**
 * Unlike ActivityComponentBase, this list has no fragment-component builder entry point, so this
 * type hands out no further components. It does include
 * viewmodel.ViewModelFactoryWrapper.EntryPoint, which FragmentComponent satisfies by delegating to
 * its activity component. The order of the list has no effect.
 */
public abstract class FragmentComponentBase implements
      HomeMenuFragmentInjector,
      CoinOfferwallFragmentInjector,
      CutListFragmentInjector,
      AgreementDialogInjector,
      AlertDialogInjector,
      LegacyComponent,
      EventGuideDialog_GeneratedInjector,
      Epoxy_GeneratedInjector,
      ConfirmDialogInjector,
      ResultCallback,
      PermissionDialogInjector,
      PointDialogInjector,
      PopupDialogInjector,
      PurchaseDialogInjector,
      RatingDialogInjector,
      ReportDialogInjector,
      ShareDialogInjector,
      TicketDialogInjector,
      UpdateDialogInjector,
      VerifyDialogInjector,
      DialogCallback,
      WelcomeDialogInjector,
      DetailFragmentInjector,
      EmailLoginFragmentInjector,
      SignUpFragmentInjector,
      ComicListFragmentInjector,
      FinishCategoryFragmentInjector,
      RankingFragmentInjector,
      RankingPageFragmentInjector,
      BannerDetailFragmentInjector,
      ActivityInjector,
      RecommendFragmentInjector,
      DayFragmentInjector,
      BannerFragmentInjector,
      app.dispatch.FragmentInjector,
      GenreFragmentInjector,
      GenreTabFragmentInjector,
      MainFragmentInjector,
      CutDetailFragmentInjector,
      EpisodeListFragmentInjector,
      WebViewFragmentInjector,
      WebViewDialogInjector,
      AuthWebViewFragmentInjector,
      PopupWebViewFragmentInjector,
      viewmodel.ViewModelFactoryWrapper.EntryPoint,
      dagger.hilt.internal.GeneratedComponent {}
