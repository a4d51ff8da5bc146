/*
 * Holds one immutable snapshot of the home screen: five lists of content and four flags plus two
 * timer values. Coroutines change it only by reading the current snapshot from a MutableStateFlow
 * and calling copy with a bit mask that says which fields to replace. They then swap in the result
 * with compareAndSet, which compares values using equals. For that reason, equals and hashCode
 * cover all eleven fields, and two snapshots with equal contents count as the same state.
 */
package app.banner;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import kotlin.jvm.internal.Intrinsics;

public final class HomeUiState {
	/**
	 * HomeServicesLoader fills this with HomeServiceLists.allServices.
	 */
	public final List homeBanners;
	public final List topServices;
	public final List homeTier1Services;
	public final List homeTier2Services;
	/**
	 * Holds the HomeServiceItem sections that passed the premium filter in HomeServicesLoader.
	 */
	public final List useCaseServiceItems;
	public final boolean isOnboardingVisible;
	public final boolean isMagicCutBannerVisible;
	/**
	 * ProStatusCollector writes this on each pro-status value it receives.
	 */
	public final boolean isProUser;
	public final boolean isLimitedDealAvailable;
	public final long startCountdownTimeMillis;
	public final long limitedDealDurationMillis;

	public HomeUiState(List homeBanners, List topServices, List homeTier1Services, List homeTier2Services, List useCaseServiceItems, boolean isOnboardingVisible, boolean isMagicCutBannerVisible, boolean isProUser, boolean isLimitedDealAvailable, long startCountdownTimeMillis, long limitedDealDurationMillis) {
		// Each list must be non-null, and a null one throws here. The flags and timers are
		// primitives and cannot be null.
		Intrinsics.checkNotNullParameter(homeBanners, "homeBanners");
		Intrinsics.checkNotNullParameter(topServices, "topServices");
		Intrinsics.checkNotNullParameter(homeTier1Services, "homeTier1Services");
		Intrinsics.checkNotNullParameter(homeTier2Services, "homeTier2Services");
		Intrinsics.checkNotNullParameter(useCaseServiceItems, "useCaseServiceItems");

		this.homeBanners = homeBanners;
		this.topServices = topServices;
		this.homeTier1Services = homeTier1Services;
		this.homeTier2Services = homeTier2Services;
		this.useCaseServiceItems = useCaseServiceItems;
		this.isOnboardingVisible = isOnboardingVisible;
		this.isMagicCutBannerVisible = isMagicCutBannerVisible;
		this.isProUser = isProUser;
		this.isLimitedDealAvailable = isLimitedDealAvailable;
		this.startCountdownTimeMillis = startCountdownTimeMillis;
		this.limitedDealDurationMillis = limitedDealDurationMillis;
	}

	// Each set bit in the mask keeps the current value of the matching field
	public static HomeUiState copy(HomeUiState homeUiState, ArrayList arrayList, List list, List list2, List list3, ArrayList arrayList2, boolean z, boolean z2, boolean z3, boolean z4, long j, long j2, int i) {
		List list4 = (i & 1) != 0 ? homeUiState.homeBanners : arrayList;
		List list5 = (i & 2) != 0 ? homeUiState.topServices : list;
		List list6 = (i & 4) != 0 ? homeUiState.homeTier1Services : list2;
		List list7 = (i & 8) != 0 ? homeUiState.homeTier2Services : list3;
		List list8 = (i & 16) != 0 ? homeUiState.useCaseServiceItems : arrayList2;
		boolean z5 = (i & 32) != 0 ? homeUiState.isOnboardingVisible : z;
		boolean z6 = (i & 64) != 0 ? homeUiState.isMagicCutBannerVisible : z2;
		boolean z7 = (i & 128) != 0 ? homeUiState.isProUser : z3;
		boolean z8 = (i & 256) != 0 ? homeUiState.isLimitedDealAvailable : z4;
		long j3 = (i & 512) != 0 ? homeUiState.startCountdownTimeMillis : j;
		long j4 = (i & 1024) != 0 ? homeUiState.limitedDealDurationMillis : j2;
		// Fails with NullPointerException on a null snapshot, even when the mask is 0.
		homeUiState.getClass();
		Intrinsics.checkNotNullParameter(list4, "homeBanners");
		Intrinsics.checkNotNullParameter(list5, "topServices");
		Intrinsics.checkNotNullParameter(list6, "homeTier1Services");
		Intrinsics.checkNotNullParameter(list7, "homeTier2Services");
		Intrinsics.checkNotNullParameter(list8, "useCaseServiceItems");
		return new HomeUiState(list4, list5, list6, list7, list8, z5, z6, z7, z8, j3, j4);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof HomeUiState)) return false;
		HomeUiState homeUiState = (HomeUiState) obj;
		// areEqual treats two nulls as equal and otherwise calls equals. List.equals compares
		// element by element in order, so two separately built lists with equal items match.
		if (!Intrinsics.areEqual(this.homeBanners, homeUiState.homeBanners)) return false;
		if (!Intrinsics.areEqual(this.topServices, homeUiState.topServices)) return false;
		if (!Intrinsics.areEqual(this.homeTier1Services, homeUiState.homeTier1Services)) return false;
		if (!Intrinsics.areEqual(this.homeTier2Services, homeUiState.homeTier2Services)) return false;
		if (!Intrinsics.areEqual(this.useCaseServiceItems, homeUiState.useCaseServiceItems)) return false;
		if (this.isOnboardingVisible != homeUiState.isOnboardingVisible) return false;
		if (this.isMagicCutBannerVisible != homeUiState.isMagicCutBannerVisible) return false;
		if (this.isProUser != homeUiState.isProUser) return false;
		if (this.isLimitedDealAvailable != homeUiState.isLimitedDealAvailable) return false;
		if (this.startCountdownTimeMillis != homeUiState.startCountdownTimeMillis) return false;
		if (this.limitedDealDurationMillis != homeUiState.limitedDealDurationMillis) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the usual running multiply-by-31 hash in field order, letting int overflow wrap.
		// Fields that are equal under equals give equal hashes.
		int i = this.homeBanners.hashCode() * 31;
		int i1 = (i + this.topServices.hashCode()) * 31;
		int i2 = (i1 + this.homeTier1Services.hashCode()) * 31;
		int i3 = (i2 + this.homeTier2Services.hashCode()) * 31;
		int i4 = (i3 + this.useCaseServiceItems.hashCode()) * 31;
		int g = (i4 + Boolean.hashCode(this.isOnboardingVisible)) * 31;
		int g1 = (g + Boolean.hashCode(this.isMagicCutBannerVisible)) * 31;
		int g2 = (g1 + Boolean.hashCode(this.isProUser)) * 31;
		int g3 = (g2 + Boolean.hashCode(this.isLimitedDealAvailable)) * 31;
		int h = (g3 + Long.hashCode(this.startCountdownTimeMillis)) * 31;
		// The last field is added without a further multiply by 31.
		return Long.hashCode(this.limitedDealDurationMillis) + h;
	}

	@Override
	public final String toString() {
		// Produces text like HomeUiState(homeBanners=[...], ..., limitedDealDurationMillis=0),
		// with fields in declaration order.
		StringJoiner stringJoiner = new StringJoiner(", ", "HomeUiState(", ")");
		stringJoiner.add("homeBanners=" + this.homeBanners);
		stringJoiner.add("topServices=" + this.topServices);
		stringJoiner.add("homeTier1Services=" + this.homeTier1Services);
		stringJoiner.add("homeTier2Services=" + this.homeTier2Services);
		stringJoiner.add("useCaseServiceItems=" + this.useCaseServiceItems);
		stringJoiner.add("isOnboardingVisible=" + this.isOnboardingVisible);
		stringJoiner.add("isMagicCutBannerVisible=" + this.isMagicCutBannerVisible);
		stringJoiner.add("isProUser=" + this.isProUser);
		stringJoiner.add("isLimitedDealAvailable=" + this.isLimitedDealAvailable);
		stringJoiner.add("startCountdownTimeMillis=" + this.startCountdownTimeMillis);
		stringJoiner.add("limitedDealDurationMillis=" + this.limitedDealDurationMillis);
		String stringJoiner2 = stringJoiner.toString();
		return stringJoiner2;
	}
}
