/*
 * Holds an immutable snapshot of screen state: the current screen, loading and saving flags, error
 * and message text, loaded lists and details, edit targets, search and paging fields, and photo
 * and share drafts. Changes are made by building a new instance, and copy$default starts from an
 * existing state and replaces only the fields whose mask bits are clear. equals and hashCode cover
 * all 35 fields in declaration order, so two states are equal only when every field matches. The
 * no-argument constructor supplies the starting state.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Objects;

public final class ServiceState {
    /**
     * equals compares it by identity and hashCode dereferences it, so it must not be null; the
     * default is JobType.HOME.
     */
    public final JobType screen;
    /**
     * Both flags default to false and are compared directly in equals.
     */
    public final boolean loading;
    public final boolean saving;
    /**
     * Nullable and null in the default state; a null value adds 0 to the hash.
     */
    public final String error;
    public final String message;
    /**
     * The list fields default to EmptyItems.LIST, are required non-null in copy$default, and are
     * hashed without a null check.
     */
    public final List customers;
    /**
     * Nullable detail object, null by default, like job and report.
     */
    public final CustomerDetail customer;
    public final List jobs;
    public final JobDetail job;
    public final List parts;
    public final List purchases;
    public final Report report;
    public final List team;
    public final List contacts;
    /**
     * The three editing fields start as null in the default state.
     */
    public final String editingCustomer;
    public final UnitRecord editingUnit;
    public final Part editingPart;
    /**
     * customerId and jobId are nullable and default to null.
     */
    public final String customerId;
    public final String jobId;
    /**
     * copy$default requires it to be non-null and it starts empty; filter beside it is nullable.
     */
    public final String query;
    public final String filter;
    public final boolean hasMore;
    public final String shareUrl;
    /**
     * Defaults to false and is folded into the hash together with shareUrl and photoEntity.
     */
    public final boolean sessionExpired;
    /**
     * Required non-null in copy$default, and the only String field with a non-empty default,
     * "jobs".
     */
    public final String photoEntity;
    public final String photoParentId;
    public final Purchase photoPurchase;
    public final List photos;
    /**
     * The Bitmap fields are nullable and hashed with their own hashCode, which gives 0 when null.
     */
    public final Bitmap photoPreview;
    public final WorkPhoto selectedPhoto;
    public final Bitmap photoDraft;
    /**
     * photoDraftKind and photoDraftCaption are required non-null in copy$default and both start
     * empty.
     */
    public final String photoDraftKind;
    public final String photoDraftCaption;
    /**
     * Nullable and null by default; these two and photoDraftCaption are the fields that mask2
     * selects in copy$default.
     */
    public final String whatsappPhone;
    public final String whatsappText;

    public ServiceState(JobType screen, boolean loading, boolean saving, String error, String message,
            List customers, CustomerDetail customer, List jobs, JobDetail job, List parts,
            List purchases, Report report, List team, List contacts, String editingCustomer,
            UnitRecord editingUnit, Part editingPart, String customerId, String jobId, String query,
            String filter, boolean hasMore, String shareUrl, boolean sessionExpired, String photoEntity,
            String photoParentId, Purchase photoPurchase, List photos, Bitmap photoPreview,
            WorkPhoto selectedPhoto, Bitmap photoDraft, String photoDraftKind, String photoDraftCaption,
            String whatsappPhone, String whatsappText) {
        // Stores every argument as given, without null checks; only copy$default enforces the
        // non-null rules, and hashCode relies on them.
        this.screen = screen;
        this.loading = loading;
        this.saving = saving;
        this.error = error;
        this.message = message;
        this.customers = customers;
        this.customer = customer;
        this.jobs = jobs;
        this.job = job;
        this.parts = parts;
        this.purchases = purchases;
        this.report = report;
        this.team = team;
        this.contacts = contacts;
        this.editingCustomer = editingCustomer;
        this.editingUnit = editingUnit;
        this.editingPart = editingPart;
        this.customerId = customerId;
        this.jobId = jobId;
        this.query = query;
        this.filter = filter;
        this.hasMore = hasMore;
        this.shareUrl = shareUrl;
        this.sessionExpired = sessionExpired;
        this.photoEntity = photoEntity;
        this.photoParentId = photoParentId;
        this.photoPurchase = photoPurchase;
        this.photos = photos;
        this.photoPreview = photoPreview;
        this.selectedPhoto = selectedPhoto;
        this.photoDraft = photoDraft;
        this.photoDraftKind = photoDraftKind;
        this.photoDraftCaption = photoDraftCaption;
        this.whatsappPhone = whatsappPhone;
        this.whatsappText = whatsappText;
    }

    // Each set bit in mask/mask2 takes the value from the given state instead of the argument.
    public static ServiceState copy$default(ServiceState state, JobType screen, boolean loading, boolean saving, String error, String message, List customers, CustomerDetail customer, List jobs, JobDetail job, List parts, List purchases, Report report, List team, List contacts, String editingCustomer, UnitRecord editingUnit, Part editingPart, String customerId, String jobId, String query, String filter, boolean hasMore, String shareUrl, boolean sessionExpired, String photoEntity, String photoParentId, Purchase photoPurchase, List photos, Bitmap photoPreview, WorkPhoto selectedPhoto, Bitmap photoDraft, String photoDraftKind, String photoDraftCaption, String whatsappPhone, String whatsappText, int mask, int mask2) {
        // Example: to change only loading, pass mask -3 (every bit but 2) and mask2 7. Bit 1 is
        // set, so screen comes from state; bit 2 is clear, so loading comes from the argument;
        // every other field comes from state.
        screen = (mask & 1) != 0 ? state.screen : screen;
        loading = (mask & 2) != 0 ? state.loading : loading;
        saving = (mask & 4) != 0 ? state.saving : saving;
        error = (mask & 8) != 0 ? state.error : error;
        message = (mask & 16) != 0 ? state.message : message;
        customers = (mask & 32) != 0 ? state.customers : customers;
        customer = (mask & 64) != 0 ? state.customer : customer;
        jobs = (mask & 128) != 0 ? state.jobs : jobs;
        job = (mask & 256) != 0 ? state.job : job;
        parts = (mask & 512) != 0 ? state.parts : parts;
        purchases = (mask & 1024) != 0 ? state.purchases : purchases;
        report = (mask & 2048) != 0 ? state.report : report;
        team = (mask & 4096) != 0 ? state.team : team;
        contacts = (mask & 8192) != 0 ? state.contacts : contacts;
        editingCustomer = (mask & 16384) != 0 ? state.editingCustomer : editingCustomer;
        editingUnit = (mask & 32768) != 0 ? state.editingUnit : editingUnit;
        editingPart = (mask & 65536) != 0 ? state.editingPart : editingPart;
        customerId = (mask & 131072) != 0 ? state.customerId : customerId;
        jobId = (mask & 262144) != 0 ? state.jobId : jobId;
        query = (mask & 524288) != 0 ? state.query : query;
        filter = (mask & 1048576) != 0 ? state.filter : filter;
        hasMore = (mask & 2097152) != 0 ? state.hasMore : hasMore;
        shareUrl = (mask & 4194304) != 0 ? state.shareUrl : shareUrl;
        sessionExpired = (mask & 8388608) != 0 ? state.sessionExpired : sessionExpired;
        photoEntity = (mask & 16777216) != 0 ? state.photoEntity : photoEntity;
        photoParentId = (mask & 33554432) != 0 ? state.photoParentId : photoParentId;
        photoPurchase = (mask & 67108864) != 0 ? state.photoPurchase : photoPurchase;
        photos = (mask & 134217728) != 0 ? state.photos : photos;
        photoPreview = (mask & 268435456) != 0 ? state.photoPreview : photoPreview;
        selectedPhoto = (mask & 536870912) != 0 ? state.selectedPhoto : selectedPhoto;
        photoDraft = (mask & 1073741824) != 0 ? state.photoDraft : photoDraft;
        // Bit 31 is the int sign bit, so Integer.MIN_VALUE selects photoDraftKind, and the last
        // three fields use mask2 bits 1, 2 and 4.
        photoDraftKind = (mask & Integer.MIN_VALUE) != 0 ? state.photoDraftKind : photoDraftKind;
        photoDraftCaption = (mask2 & 1) != 0 ? state.photoDraftCaption : photoDraftCaption;
        whatsappPhone = (mask2 & 2) != 0 ? state.whatsappPhone : whatsappPhone;
        whatsappText = (mask2 & 4) != 0 ? state.whatsappText : whatsappText;
        // The null checks run after the defaulting, so a null argument passes when its bit takes
        // the state's value, while a null that ends up in a checked field throws
        // NullPointerException.
        Objects.requireNonNull(state);
        Objects.requireNonNull(screen);
        Objects.requireNonNull(customers);
        Objects.requireNonNull(jobs);
        Objects.requireNonNull(parts);
        Objects.requireNonNull(purchases);
        Objects.requireNonNull(team);
        Objects.requireNonNull(contacts);
        Objects.requireNonNull(query);
        Objects.requireNonNull(photoEntity);
        Objects.requireNonNull(photos);
        Objects.requireNonNull(photoDraftKind);
        Objects.requireNonNull(photoDraftCaption);
        // The result is a new instance whose unchanged fields share references with state, so
        // lists and bitmaps are not duplicated.
        return new ServiceState(
                screen,
                loading,
                saving,
                error,
                message,
                customers,
                customer,
                jobs,
                job,
                parts,
                purchases,
                report,
                team,
                contacts,
                editingCustomer,
                editingUnit,
                editingPart,
                customerId,
                jobId,
                query,
                filter,
                hasMore,
                shareUrl,
                sessionExpired,
                photoEntity,
                photoParentId,
                photoPurchase,
                photos,
                photoPreview,
                selectedPhoto,
                photoDraft,
                photoDraftKind,
                photoDraftCaption,
                whatsappPhone,
                whatsappText
        );
    }

    /**
     * Checks the fields in declaration order after a same-reference shortcut and returns false at
     * the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceState)) {
            return false;
        }
        ServiceState serviceState = (ServiceState) obj;
        // screen is compared by reference and the booleans directly; every other field goes
        // through StringUtils.areEqual.
        if (this.screen != serviceState.screen) {
            return false;
        }
        if (this.loading != serviceState.loading) {
            return false;
        }
        if (this.saving != serviceState.saving) {
            return false;
        }
        if (!StringUtils.areEqual(this.error, serviceState.error)) {
            return false;
        }
        if (!StringUtils.areEqual(this.message, serviceState.message)) {
            return false;
        }
        if (!StringUtils.areEqual(this.customers, serviceState.customers)) {
            return false;
        }
        if (!StringUtils.areEqual(this.customer, serviceState.customer)) {
            return false;
        }
        if (!StringUtils.areEqual(this.jobs, serviceState.jobs)) {
            return false;
        }
        if (!StringUtils.areEqual(this.job, serviceState.job)) {
            return false;
        }
        if (!StringUtils.areEqual(this.parts, serviceState.parts)) {
            return false;
        }
        if (!StringUtils.areEqual(this.purchases, serviceState.purchases)) {
            return false;
        }
        if (!StringUtils.areEqual(this.report, serviceState.report)) {
            return false;
        }
        if (!StringUtils.areEqual(this.team, serviceState.team)) {
            return false;
        }
        if (!StringUtils.areEqual(this.contacts, serviceState.contacts)) {
            return false;
        }
        if (!StringUtils.areEqual(this.editingCustomer, serviceState.editingCustomer)) {
            return false;
        }
        if (!StringUtils.areEqual(this.editingUnit, serviceState.editingUnit)) {
            return false;
        }
        if (!StringUtils.areEqual(this.editingPart, serviceState.editingPart)) {
            return false;
        }
        if (!StringUtils.areEqual(this.customerId, serviceState.customerId)) {
            return false;
        }
        if (!StringUtils.areEqual(this.jobId, serviceState.jobId)) {
            return false;
        }
        if (!StringUtils.areEqual(this.query, serviceState.query)) {
            return false;
        }
        if (!StringUtils.areEqual(this.filter, serviceState.filter)) {
            return false;
        }
        if (this.hasMore != serviceState.hasMore) {
            return false;
        }
        if (!StringUtils.areEqual(this.shareUrl, serviceState.shareUrl)) {
            return false;
        }
        if (this.sessionExpired != serviceState.sessionExpired) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoEntity, serviceState.photoEntity)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoParentId, serviceState.photoParentId)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoPurchase, serviceState.photoPurchase)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photos, serviceState.photos)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoPreview, serviceState.photoPreview)) {
            return false;
        }
        if (!StringUtils.areEqual(this.selectedPhoto, serviceState.selectedPhoto)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoDraft, serviceState.photoDraft)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoDraftKind, serviceState.photoDraftKind)) {
            return false;
        }
        if (!StringUtils.areEqual(this.photoDraftCaption, serviceState.photoDraftCaption)) {
            return false;
        }
        if (!StringUtils.areEqual(this.whatsappPhone, serviceState.whatsappPhone)) {
            return false;
        }
        if (!StringUtils.areEqual(this.whatsappText, serviceState.whatsappText)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in the same order as equals with the multiplier 31, so equal states give
     * equal hashes; nullable fields add 0 when null.
     */
    public int hashCode() {
        // The chain starts from screen's hash, so a null screen throws here;
        // StringFormatter.hashBoolean folds in the booleans.
        int result = StringFormatter.hashBoolean(StringFormatter.hashBoolean(this.screen.hashCode() * 31, 31, this.loading), 31, this.saving);
        result = (result + (this.error == null ? 0 : this.error.hashCode())) * 31;
        result = (result + (this.message == null ? 0 : this.message.hashCode())) * 31;
        // Lists are hashed without null checks, in line with the non-null rule in copy$default.
        result = (result + this.customers.hashCode()) * 31;
        result = (result + (this.customer == null ? 0 : this.customer.hashCode())) * 31;
        result = (result + this.jobs.hashCode()) * 31;
        result = (result + (this.job == null ? 0 : this.job.hashCode())) * 31;
        result = (result + this.parts.hashCode()) * 31;
        result = (result + this.purchases.hashCode()) * 31;
        result = (result + (this.report == null ? 0 : this.report.hashCode())) * 31;
        result = (result + this.team.hashCode()) * 31;
        result = (result + this.contacts.hashCode()) * 31;
        result = (result + (this.editingCustomer == null ? 0 : this.editingCustomer.hashCode())) * 31;
        result = (result + (this.editingUnit == null ? 0 : this.editingUnit.hashCode())) * 31;
        result = (result + (this.editingPart == null ? 0 : this.editingPart.hashCode())) * 31;
        result = (result + (this.customerId == null ? 0 : this.customerId.hashCode())) * 31;
        // query, photoEntity, photoDraftKind and photoDraftCaption are folded in through
        // HashHelper.hashString rather than inline null checks.
        result = HashHelper.hashString((result + (this.jobId == null ? 0 : this.jobId.hashCode())) * 31, 31, this.query);
        result = StringFormatter.hashBoolean((result + (this.filter == null ? 0 : this.filter.hashCode())) * 31, 31, this.hasMore);
        result = HashHelper.hashString(StringFormatter.hashBoolean((result + (this.shareUrl == null ? 0 : this.shareUrl.hashCode())) * 31, 31, this.sessionExpired), 31, this.photoEntity);
        result = (result + (this.photoParentId == null ? 0 : this.photoParentId.hashCode())) * 31;
        result = (result + (this.photoPurchase == null ? 0 : this.photoPurchase.hashCode())) * 31;
        result = (result + this.photos.hashCode()) * 31;
        result = (result + (this.photoPreview == null ? 0 : this.photoPreview.hashCode())) * 31;
        result = (result + (this.selectedPhoto == null ? 0 : this.selectedPhoto.hashCode())) * 31;
        result = HashHelper.hashString(HashHelper.hashString((result + (this.photoDraft == null ? 0 : this.photoDraft.hashCode())) * 31, 31, this.photoDraftKind), 31, this.photoDraftCaption);
        result = (result + (this.whatsappPhone == null ? 0 : this.whatsappPhone.hashCode())) * 31;
        // The last field is added without a trailing multiply, which ends the chain.
        return result + (this.whatsappText != null ? this.whatsappText.hashCode() : 0);
    }

    public String toString() {
        // Prints all 35 fields in declaration order, each in its own string form.
        return "ServiceState(screen=" + this.screen + ", loading=" + this.loading + ", saving=" + this.saving + ", error=" + this.error + ", message=" + this.message + ", customers=" + this.customers + ", customer=" + this.customer + ", jobs=" + this.jobs + ", job=" + this.job + ", parts=" + this.parts + ", purchases=" + this.purchases + ", report=" + this.report + ", team=" + this.team + ", contacts=" + this.contacts + ", editingCustomer=" + this.editingCustomer + ", editingUnit=" + this.editingUnit + ", editingPart=" + this.editingPart + ", customerId=" + this.customerId + ", jobId=" + this.jobId + ", query=" + this.query + ", filter=" + this.filter + ", hasMore=" + this.hasMore + ", shareUrl=" + this.shareUrl + ", sessionExpired=" + this.sessionExpired + ", photoEntity=" + this.photoEntity + ", photoParentId=" + this.photoParentId + ", photoPurchase=" + this.photoPurchase + ", photos=" + this.photos + ", photoPreview=" + this.photoPreview + ", selectedPhoto=" + this.selectedPhoto + ", photoDraft=" + this.photoDraft + ", photoDraftKind=" + this.photoDraftKind + ", photoDraftCaption=" + this.photoDraftCaption + ", whatsappPhone=" + this.whatsappPhone + ", whatsappText=" + this.whatsappText + ")";
    }

    public ServiceState() {
        // The starting state has the HOME screen, empty lists, null details and ids, an empty
        // query, photoEntity "jobs", an empty draft kind and caption, and all flags false.
        this(JobType.HOME, false, false, null, null, EmptyItems.LIST, null, EmptyItems.LIST, null, EmptyItems.LIST, EmptyItems.LIST, null, EmptyItems.LIST, EmptyItems.LIST, null, null, null, null, null, "", null, false, null, false, "jobs", null, null, EmptyItems.LIST, null, null, null, "", "", null, null);
    }
}
