/*
 * Models one of the user's tickets (ids, person, date, entrance, URLs, program, guide, layout and
 * seat) and parcels it in a fixed field order. It also maps a ticket to Android string resource
 * ids for entry toasts, titles and popups. Every resource lookup funnels through isExchangeTicket,
 * which checks layout for the exact value "exchange" and selects either the _exchange variant or
 * the regular string. Each message comes as a Context-taking getText* method and a getResId*
 * method, and for the same ticket both return the same id.
 */
package kr.co.raltalin.videoplayer.network.datatype.ticket;

import kr.co.raltalin.videoplayer.ticket.model.Date;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.base.JsonRequired;

public class MyTicket implements Parcelable {

    public MyTicketId ids;
    public String person;
    public Date date;
    public String enterance;
    @JsonRequired public String info_url;
    public MyTicketProgram program;
    public MyTicketGuide guide;
    @JsonRequired public String layout;
    @JsonRequired public String seat;

    @Override
    public String toString() {
        // Builds a JSON-like string. Null String fields print as empty quotes, while nested
        // objects are appended directly, so a null ids, date, program or guide prints as the bare
        // word null.
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"ids\":").append(ids);
        sb.append(", \"person\":\"").append(person == null ? "" : person).append('\"');
        sb.append(", \"date\":").append(date);
        sb.append(", \"enterance\":\"").append(enterance == null ? "" : enterance).append('\"');
        sb.append(", \"info_url\":\"").append(info_url == null ? "" : info_url).append('\"');
        sb.append(", \"program\":").append(program);
        sb.append(", \"guide\":").append(guide);
        sb.append(", \"layout\":\"").append(layout == null ? "" : layout).append('\"');
        sb.append(", \"seat\":\"").append(seat == null ? "" : seat).append('\"');
        sb.append('}');
        return sb.toString();
    }

    ////////// Parcelable //////////

    public MyTicket() {
    }

    /**
     * Field order must mirror writeToParcel: ids, person, date, enterance, info_url, program,
     * guide, layout, seat. Nested objects use their own class loaders so readParcelable can find
     * each CREATOR.
     */
    public MyTicket(Parcel in) {
        this.ids = in.readParcelable(MyTicketId.class.getClassLoader());
        this.person = in.readString();
        this.date = in.readParcelable(Date.class.getClassLoader());
        this.enterance = in.readString();
        this.info_url = in.readString();
        this.program = in.readParcelable(MyTicketProgram.class.getClassLoader());
        this.guide = in.readParcelable(MyTicketGuide.class.getClassLoader());
        this.layout = in.readString();
        this.seat = in.readString();
    }

    public static final Creator<MyTicket> CREATOR = new Creator<MyTicket>() {
        public MyTicket createFromParcel(Parcel source) {
            return new MyTicket(source);
        }
        public MyTicket[] newArray(int size) {
            return new MyTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.ids, flags);
        dest.writeString(this.person);
        dest.writeParcelable(this.date, flags);
        dest.writeString(this.enterance);
        dest.writeString(this.info_url);
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.guide, flags);
        dest.writeString(this.layout);
        dest.writeString(this.seat);
    }

    private static boolean isExchangeTicket(Context context, MyTicket ticket) {
        String layout = (ticket == null) ? null : ticket.layout;
        return ((layout != null) && layout.equals("exchange"));
    }

    /**
     * Returns true only when the ticket and its layout are non-null and layout equals "exchange"
     * exactly. For example, layout "Exchange" or "exchange " gives false, as do a null ticket and
     * a null layout, so those all fall back to the regular strings.
     */
    private static boolean isExchangeTicket(MyTicket ticket) {
        String layout = (ticket == null) ? null : ticket.layout;
        return ((layout != null) && layout.equals("exchange"));
    }

    // 티켓 입장 완료 성공 메시지
    public static int getTextMyTicketEntranceSuccess(Context context, MyTicket ticket) {
        // Tests the negated condition and lists the regular string first, which gives the same
        // result as getResIdMyTicketEntranceSuccess. A null ticket yields
        // toast_message_my_ticket_entrance_success.
        return !isExchangeTicket(ticket) ?
                R.string.toast_message_my_ticket_entrance_success :
                R.string.toast_message_my_ticket_entrance_success_exchange;
    }

    public static int getResIdMyTicketEntranceSuccess(MyTicket ticket) {
        return isExchangeTicket(ticket) ?
                R.string.toast_message_my_ticket_entrance_success_exchange :
                R.string.toast_message_my_ticket_entrance_success;
    }

    /**
     * Unlike its siblings, this getText variant tests isExchangeTicket without negation. The
     * outcome is the same either way.
     */
    public static int getTextMyTicketFront(Context context, MyTicket ticket) {
        return isExchangeTicket(ticket) ?
                R.string.title_my_ticket_enter_front_exchange :
                R.string.title_my_ticket_enter_front;
    }

    public static int getResIdMyTicketFront(MyTicket ticket) {
        return isExchangeTicket(ticket) ?
                R.string.title_my_ticket_enter_front_exchange :
                R.string.title_my_ticket_enter_front;
    }

    public static int getTextMyTicketFrontAlreadyEntered(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket) ?
                R.string.title_my_ticket_enter_front_already_entered :
                R.string.title_my_ticket_enter_front_already_entered_exchange;
    }

    public static int getResIdMyTicketFrontAlreadyEntered(MyTicket ticket) {
        // Layout "exchange" gives the already-entered _exchange title, and a null ticket gives the
        // regular one.
        return isExchangeTicket(ticket) ?
                R.string.title_my_ticket_enter_front_already_entered_exchange :
                R.string.title_my_ticket_enter_front_already_entered;
    }

    public static int getTextMyTicketInfo(Context context, MyTicket ticket) {
        // Same mapping as getResIdMyTicketInfo, written with the branches swapped.
        return !isExchangeTicket(ticket) ?
                R.string.title_my_ticket_info :
                R.string.title_my_ticket_info_exchange;
    }

    public static int getResIdMyTicketInfo(MyTicket ticket) {
        return isExchangeTicket(ticket) ?
                R.string.title_my_ticket_info_exchange :
                R.string.title_my_ticket_info;
    }

    public static int getTextMyTicketNoData(Context context, MyTicket ticket) {
        // Even a null ticket yields a valid id here (the regular no-data toast), so a missing
        // ticket still produces a usable message.
        return !isExchangeTicket(ticket) ?
                R.string.toast_message_my_tickets_no_data :
                R.string.toast_message_my_tickets_no_data_exchange;
    }

    public static int getResIdMyTicketNoData(MyTicket ticket) {
        return isExchangeTicket(ticket) ?
                R.string.toast_message_my_tickets_no_data_exchange :
                R.string.toast_message_my_tickets_no_data;
    }

    public static int getTextTicketEntrance(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance :
                R.string.popup_message_ticket_entrance_exchange;
    }

    public static int getResIdTicketEntrance(MyTicket ticket) {
        // Popup text for entrance; only an "exchange" layout picks the _exchange variant.
        return isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_exchange :
                R.string.popup_message_ticket_entrance;
    }

    public static int getTextTicketEntranceGuide(Context context, MyTicket ticket) {
        // Guide popup, with the same result as getResIdTicketEntranceGuide for any ticket.
        return !isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_guide :
                R.string.popup_message_ticket_entrance_guide_exchange;
    }

    public static int getResIdTicketEntranceGuide(MyTicket ticket) {
        return isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_guide_exchange :
                R.string.popup_message_ticket_entrance_guide;
    }

    public static int getTextTicketEntranceNotToday(Context context, MyTicket ticket) {
        // Not-today popup, chosen with the negated test.
        return !isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_not_today :
                R.string.popup_message_ticket_entrance_not_today_exchange;
    }

    public static int getResIdTicketEntranceNotToday(MyTicket ticket) {
        // An exchange ticket gets popup_message_ticket_entrance_not_today_exchange; all others get
        // the regular text.
        return isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_not_today_exchange :
                R.string.popup_message_ticket_entrance_not_today;
    }

    public static int getTextTicketEntranceAlreadyEntered(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_already_entered :
                R.string.popup_message_ticket_entrance_already_entered_exchange;
    }

    public static int getResIdTicketEntranceAlreadyEntered(MyTicket ticket) {
        // Already-entered popup; null or non-exchange tickets get the regular string.
        return isExchangeTicket(ticket) ?
                R.string.popup_message_ticket_entrance_already_entered_exchange :
                R.string.popup_message_ticket_entrance_already_entered;
    }

    public static int getTextTicketUnAuthrized(Context context, MyTicket ticket) {
        // Unauthorized message, with the same result as getResIdTicketUnAuthrized.
        return !isExchangeTicket(ticket) ?
                R.string.message_ticket_entrance_unauthrized :
                R.string.message_ticket_entrance_unauthrized_exchange;
    }

    public static int getResIdTicketUnAuthrized(MyTicket ticket) {
        // The resource names keep the spelling unauthrized, so any lookup by name must use that
        // exact form.
        return isExchangeTicket(ticket) ?
                R.string.message_ticket_entrance_unauthrized_exchange :
                R.string.message_ticket_entrance_unauthrized;
    }

}
