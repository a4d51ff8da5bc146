/*
 * Builds the home screen's service lists and writes them into the view model's uiState in one
 * atomic swap. Fixed lists come from HomeServiceLists. The use-case sections come from parsing the
 * HOME_USECASES_CONFIG setting into HomeServiceItem objects, each holding its
 * HomeServiceUseCaseItem children. Titles are resolved through string resources with fallbacks,
 * and some sections are then filtered out for premium users. The magic-cut banner visibility comes
 * from a preference.
 */
package app.banner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import app.purchase.FeatureFlags;
import app.purchase.ListFactory;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import app.coroutine.PreferenceHelper;
import kotlinx.coroutines.CoroutineScope;
import settings.AppSettings;
import ixvelio.app.remove.IxveLioApplication;
import app.ui.text.ResourceStrings;
import ixvelio.app.remove.data.HomeService;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import util.FlowUtils;

public final class HomeServicesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
	public final HomeViewModel viewModel;
	public final Context context;

	public HomeServicesLoader(HomeViewModel viewModel, Context context, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.context = context;
	}

	@Override
	public Continuation create(Object object, Continuation continuation) {
		return new HomeServicesLoader(viewModel, context, continuation);
	}

	@Override
	public Object invoke(Object object, Object object2) {
		return ((HomeServicesLoader) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		HomeViewModel homeViewModel = viewModel;
		// Dereferences the subscription repository, so a null one throws NullPointerException
		// before any work.
		homeViewModel.getSubscriptionRepository().getClass();
		// This list is what fills the state's homeBanners field in the copy below.
		ArrayList arrayList = HomeServiceLists.allServices();
		FeatureFlags featureFlags = FeatureFlags.INSTANCE;
		// The top, tier 1 and tier 2 lists are taken from the config, as service items in config
		// order, and written unchanged into the state below.
		List list = HomeServiceLists.topServices();
		List list2 = HomeServiceLists.tier1Services();
		List list3 = HomeServiceLists.tier2Services();
		Context context = this.context;
		Intrinsics.checkNotNullParameter(context, "context");
		// A null parse result or null services both lead to an empty use-case list at the fallback
		// below.
		HomeService homeService = (HomeService) FeatureFlags.INSTANCE.parseConfig(HomeService.class, AppSettings.getInstance().getString("HOME_USECASES_CONFIG"));
		Object emptyList = EmptyList.INSTANCE;
		List<HomeService.ServiceItem> services;
		ArrayList arrayList2;
		if (homeService != null && (services = homeService.getServices()) != null) {
			// collectionSizeOrDefault presizes with the collection's size, or with 10 when the
			// iterable is not a Collection.
			arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(services, 10));
			for (HomeService.ServiceItem serviceItem : services) {
				String id = serviceItem.getId();
				// The title is resolved in this order: a string resource looked up by name, then
				// the literal title, then "".
				String resolveString = ResourceStrings.stringByName(context, serviceItem.getTitleIdName());
				if (resolveString == null && (resolveString = serviceItem.getTitle()) == null) {
					resolveString = "";
				}
				Object items = serviceItem.getItems();
				// A section with null items produces a HomeServiceItem with no children instead of
				// failing.
				if (items == null) items = emptyList;
				Iterable itemsIterable = (Iterable) items;
				ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemsIterable, 10));
				for (HomeService.ServiceItem.ServiceUseCaseItem serviceUseCaseItem : (Iterable<HomeService.ServiceItem.ServiceUseCaseItem>) itemsIterable) {
					String id2 = serviceUseCaseItem.getId();
					Boolean showTitle = serviceUseCaseItem.getShowTitle();
					boolean z = true;
					// A missing showTitle means the title is shown.
					if (showTitle != null) z = showTitle.booleanValue();
					String resolveString2 = ResourceStrings.stringByName(context, serviceUseCaseItem.getTitleIdName());
					if (resolveString2 == null && (resolveString2 = serviceUseCaseItem.getTitle()) == null) {
						resolveString2 = "";
					}
					String imageUrl = serviceUseCaseItem.getImageUrl();
					if (imageUrl == null) imageUrl = "";
					String gifUrl = serviceUseCaseItem.getGifUrl();
					if (gifUrl == null) gifUrl = "";
					String deepLink = serviceUseCaseItem.getDeepLink();
					if (deepLink == null) deepLink = "";
					// The pro icon is shown only when proIcon is explicitly TRUE. Both null and
					// false give false.
					boolean isTrueOrDefault = Boolean.TRUE.equals(serviceUseCaseItem.getProIcon());
					// gridCol and ratio come from the parent section and are copied into every
					// child item. Unlike the other strings, ratio is passed through as it is, even
					// when null.
					String gridCol = serviceItem.getGridCol();
					if (gridCol == null) gridCol = "";
					String ratio = serviceItem.getRatio();
					arrayList3.add(new HomeServiceUseCaseItem(id2, resolveString2, z, imageUrl, gifUrl, isTrueOrDefault, deepLink, gridCol, ratio));
				}
				String badge = serviceItem.getBadge();
				if (badge == null&&true) badge = "";
				arrayList2.add(new HomeServiceItem(id, resolveString, arrayList3, badge));
			}
		} else arrayList2 = null;

		// A null arrayList2, from a missing config or missing services, falls back to the shared
		// empty list.
		Iterable iterable = (Iterable) (arrayList2 != null ? arrayList2 : emptyList);
		ArrayList arrayList4 = new ArrayList();
		for (Object obj2 : iterable) {
			HomeServiceItem it = (HomeServiceItem) obj2;
			// Provided shouldHide answers the same on both calls, an item is skipped only when
			// shouldHide is true and the user is premium. Every other item is kept in config
			// order.
			if (FlowUtils.shouldHide(it) && (!FlowUtils.shouldHide(it) || PreferenceHelper.isPremium())) continue;
			arrayList4.add(obj2);
		}

		IxveLioApplication application = IxveLioApplication.Companion.getInstance();

		// Defaults to true when the preference has never been written.
		boolean booleanValue = PreferenceHelper.getBoolean(AppContextHolder.get(), "IS_MAGIC_CUT_BANNER_FROM_SERVICE_SELECTOR_VISIBLE", true);
		MutableStateFlow uiState;
		Object value;
		HomeUiState homeUiState;

		// Retry until the state is swapped without a concurrent change
		do {
			uiState = homeViewModel.uiState;
			value = uiState.getValue();

			homeUiState = (HomeUiState) value;
		} while (!uiState.compareAndSet(value, HomeUiState.copy(homeUiState, arrayList, list, list2, list3, arrayList4, false, booleanValue, false, false, 0L, 0L, 1952)));
		return Unit.INSTANCE;
	}
}
