/*
 * Producer that sends one of four canned customer messages for a service order, chosen by
 * messageType, then returns EmptyResult. Every branch first sets the shared sending state to
 * false. It then builds the text from the order's fields, starting with the same greeting that
 * names the customer, and passes it with the order's phone and the stored continuation to
 * Preconditions.sendMessage.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ServiceMessageTask implements Producer {
    public final byte messageType;
    public final Context context;
    public final Job serviceOrder;
    public final SuspendFunction1 continuation;
    public final StateSource sendingState;

    public ServiceMessageTask(Context context, Job serviceOrder, SuspendFunction1 continuation, StateSource isSendingFollowUpMessage, byte messageType) {
        this.messageType = messageType;
        this.context = context;
        this.serviceOrder = serviceOrder;
        this.continuation = continuation;
        this.sendingState = isSendingFollowUpMessage;
    }

    @Override
    public final Object invoke() {
        Job serviceOrder;
        String scheduleDate;
        Context context;
        // Type 0 sends only the greeting, 1 adds that the technician is on the way for the service
        // type, 2 asks to confirm a date, and any other value reports a pending spare part.
        switch (this.messageType) {
            case 0:
                context = this.context;
                this.sendingState.setValue(Boolean.FALSE);
                serviceOrder = this.serviceOrder;
                String phone = serviceOrder.phone;
                String str = serviceOrder.customerName;
                // Throws NullPointerException when customerName is null, before any message is
                // sent but after the sending state was already cleared.
                str.getClass();
                Preconditions.sendMessage(context, phone, "Halo Pak/Bu " + str + ", saya dari Contoh Teknik.", this.continuation);
                break;
            case 1:
                context = this.context;
                this.sendingState.setValue(Boolean.FALSE);
                serviceOrder = this.serviceOrder;
                String phone2 = serviceOrder.phone;
                String str2 = serviceOrder.customerName;
                str2.getClass();
                String str3 = "Halo Pak/Bu " + str2 + ", saya dari Contoh Teknik.";
                String str4 = serviceOrder.serviceType;
                Preconditions.sendMessage(context, phone2, new StringBuilder(str3).append(" Saya sedang menuju lokasi untuk servis ").append(str4).append(".").toString(), this.continuation);
                break;
            case 2:
                context = this.context;
                this.sendingState.setValue(Boolean.FALSE);
                serviceOrder = this.serviceOrder;
                String phone3 = serviceOrder.phone;
                String str5 = serviceOrder.nextVisitDate;
                // The next visit date wins over the scheduled date when present, and its presence
                // also picks the wording below.
                if (str5 == null) {
                    scheduleDate = serviceOrder.scheduleDate;
                } else {
                    scheduleDate = str5;
                }
                // Reorder a year-month-day date into day/month/year
                List split = Strings.split(scheduleDate, new char[]{'-'});
                // Only a date with exactly three dash-separated parts is reordered, e.g. aa-bb-cc
                // becomes cc/bb/aa; anything else is sent unchanged.
                if (split.size() == 3) {
                    scheduleDate = split.get(2) + "/" + split.get(1) + "/" + split.get(0);
                }
                String str6 = serviceOrder.customerName;
                str6.getClass();
                String str7 = "Halo Pak/Bu " + str6 + ", saya dari Contoh Teknik.";
                // str5 is reused as the label: next visit when a next visit date exists, otherwise
                // the service schedule.
                if (str5 != null) {
                    str5 = "kunjungan berikutnya";
                } else {
                    str5 = "jadwal servis";
                }
                Preconditions.sendMessage(context, phone3, StringFormatter.format(str7, " Konfirmasi ", str5, " ", serviceOrder.serviceType).append(" tanggal ").append(scheduleDate).append(". Apakah waktunya sesuai?").toString(), this.continuation);
                break;
            // Covers every byte except 0, 1 and 2, and appends the order's pendingPart.
            default:
                context = this.context;
                this.sendingState.setValue(Boolean.FALSE);
                serviceOrder = this.serviceOrder;
                String phone4 = serviceOrder.phone;
                String str8 = serviceOrder.customerName;
                str8.getClass();
                Preconditions.sendMessage(context, phone4, StringFormatter.format("Halo Pak/Bu " + str8 + ", saya dari Contoh Teknik.", " Servis ", serviceOrder.serviceType, " masih menunggu sparepart: ", serviceOrder.pendingPart).append(". Saya akan mengabari setelah komponen tersedia.").toString(), this.continuation);
                break;
        }
        return EmptyResult.INSTANCE;
    }
}
