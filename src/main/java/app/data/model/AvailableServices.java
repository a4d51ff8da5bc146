/*
 * Bundles six lists under separate fields and compares, hashes and prints them by List value.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableServices {
    public final List services;
    public final List homeTopBannerServices;
    public final List selectorServices;
    public final List savedSuccessPopupServices;
    public final List homeTier1Services;
    public final List homeTier2Services;

    /**
     * The lists are stored as given, not copied. Later changes to them show through these fields
     * and change what equals and hashCode return.
     */
    public AvailableServices(ArrayList services, ArrayList homeTopBannerServices, ArrayList selectorServices, ArrayList savedSuccessPopupServices, ArrayList homeTier1Services, ArrayList homeTier2Services) {
        this.services = services;
        this.homeTopBannerServices = homeTopBannerServices;
        this.selectorServices = selectorServices;
        this.savedSuccessPopupServices = savedSuccessPopupServices;
        this.homeTier1Services = homeTier1Services;
        this.homeTier2Services = homeTier2Services;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AvailableServices)) {
            return false;
        }
        // List equality is element by element in order, so the same services in another order are
        // not equal. areEqual also treats two nulls as equal.
        if (!Intrinsics.areEqual(this.services, ((AvailableServices)object).services)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeTopBannerServices, ((AvailableServices)object).homeTopBannerServices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectorServices, ((AvailableServices)object).selectorServices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savedSuccessPopupServices, ((AvailableServices)object).savedSuccessPopupServices)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeTier1Services, ((AvailableServices)object).homeTier1Services)) {
            return false;
        }
        return Intrinsics.areEqual(this.homeTier2Services, ((AvailableServices)object).homeTier2Services);
    }

    @Override
    public final int hashCode() {
        // Every list must be non-null here because each is dereferenced, unlike in equals. With
        // six empty lists (hash 1 each), the chain runs 31, 992, 30783, 954304, 29583455, and ends
        // at 29583456.
        int n = this.services.hashCode() * 31;
        int n1 = (this.homeTopBannerServices.hashCode() + n) * 31;
        int n2 = (this.selectorServices.hashCode() + n1) * 31;
        int n3 = (this.savedSuccessPopupServices.hashCode() + n2) * 31;
        int n4 = (this.homeTier1Services.hashCode() + n3) * 31;
        return this.homeTier2Services.hashCode() + n4;
    }

    @Override
    public final String toString() {
        return "AvailableServices(services=" + this.services + ", homeTopBannerServices=" + this.homeTopBannerServices + ", selectorServices=" + this.selectorServices + ", savedSuccessPopupServices=" + this.savedSuccessPopupServices + ", homeTier1Services=" + this.homeTier1Services + ", homeTier2Services=" + this.homeTier2Services + ")";
    }
}
