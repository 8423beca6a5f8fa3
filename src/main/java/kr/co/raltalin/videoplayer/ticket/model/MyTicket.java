/*
 * User ticket record holding identifiers, holder, a Date group, entrance state and button, an info
 * URL, a program, a guide, a layout and a seat. It crosses Android Parcels and prints as
 * JSON-style text. Its static helpers turn a ticket into Android string resource ids for entrance
 * toasts, popups and titles, each choosing between a plain and an _exchange resource through
 * isExchangeTicket, which looks only at layout. Each helper comes as a pair, one taking a Context
 * and one not, and both members of a pair return the same id for the same ticket. A null ticket
 * counts as not exchange.
 */
package kr.co.raltalin.videoplayer.ticket.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kr.co.raltalin.videoplayer.R;

public class MyTicket implements Parcelable {

    public MyTicketId ids;
    public String person;
    public Date date;
    public String enterance;
    public MyTicketEntranceButton enterance_button;
    public String info_url;
    public MyTicketProgram program;
    public MyTicketGuide guide;
    /**
     * NULL인 경우 기존 티켓 레이아웃, "exchange" 인 경우 교환권 레이아웃으로 처리
     */
    public String layout;
    public String seat;

    public MyTicket() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // String fields go inside quotes with null replaced by empty text, so a missing seat
        // prints "seat":"". Nested objects are appended through their own toString, and a null one
        // prints as the bare word null.
        return "{"
                + "\"ids\":" + ids
                + ", \"person\":\"" + (person != null ? person : "")
                + "\", \"date\":" + date
                + ", \"enterance\":\"" + (enterance != null ? enterance : "")
                + "\", \"enterance_button\":\"" + (enterance_button != null ? enterance_button : "")
                + "\", \"info_url\":\"" + (info_url != null ? info_url : "")
                + "\", \"program\":" + program
                + ", \"guide\":" + guide
                + ", \"layout\":\"" + (layout != null ? layout : "")
                + "\", \"seat\":\"" + (seat != null ? seat : "")
                + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ten fields alternate between nested Parcelables (ids, date, enterance_button,
        // program, guide) and strings. The Parcel constructor mirrors this exact sequence, so a
        // new field must be added at the same spot in both.
        dest.writeParcelable(this.ids, flags);
        dest.writeString(this.person);
        dest.writeParcelable(this.date, flags);
        dest.writeString(this.enterance);
        dest.writeParcelable(this.enterance_button, flags);
        dest.writeString(this.info_url);
        dest.writeParcelable(this.program, flags);
        dest.writeParcelable(this.guide, flags);
        dest.writeString(this.layout);
        dest.writeString(this.seat);
    }

    public MyTicket(Parcel in) {
        // Each nested read passes its class's own loader, so the class name stored by
        // writeParcelable can be resolved and its CREATOR found.
        this.ids = in.readParcelable(MyTicketId.class.getClassLoader());
        this.person = in.readString();
        this.date = in.readParcelable(Date.class.getClassLoader());
        this.enterance = in.readString();
        this.enterance_button = in.readParcelable(MyTicketEntranceButton.class.getClassLoader());
        this.info_url = in.readString();
        this.program = in.readParcelable(MyTicketProgram.class.getClassLoader());
        this.guide = in.readParcelable(MyTicketGuide.class.getClassLoader());
        this.layout = in.readString();
        this.seat = in.readString();
    }

    public static final Creator<MyTicket> CREATOR = new Creator<MyTicket>() {
        @Override
        public MyTicket createFromParcel(Parcel source) {
            return new MyTicket(source);
        }

        @Override
        public MyTicket[] newArray(int size) {
            return new MyTicket[size];
        }
    };

    /**
     * Returns the entrance-success toast id. A ticket whose layout is "exchange" gets the
     * _exchange variant, and any other layout or a null ticket gets the plain one. The test is
     * negated with the branches swapped, which gives the same result as
     * getResIdMyTicketEntranceSuccess.
     */
    public static int getTextMyTicketEntranceSuccess(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.toast_message_my_ticket_entrance_success
                : R.string.toast_message_my_ticket_entrance_success_exchange;
    }

    /**
     * Makes the same choice without a Context. For example, layout "exchange" gives
     * toast_message_my_ticket_entrance_success_exchange, and layout null gives
     * toast_message_my_ticket_entrance_success.
     */
    public static int getResIdMyTicketEntranceSuccess(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.toast_message_my_ticket_entrance_success_exchange
                : R.string.toast_message_my_ticket_entrance_success;
    }

    /**
     * Picks between title_my_ticket_enter_front and its _exchange form by the ticket's layout.
     */
    public static int getTextMyTicketFront(Context context, MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.title_my_ticket_enter_front_exchange
                : R.string.title_my_ticket_enter_front;
    }

    public static int getResIdMyTicketFront(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.title_my_ticket_enter_front_exchange
                : R.string.title_my_ticket_enter_front;
    }

    /**
     * Already-entered form of the front title; the test is negated with swapped branches and gives
     * the same ids as getResIdMyTicketFrontAlreadyEntered.
     */
    public static int getTextMyTicketFrontAlreadyEntered(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.title_my_ticket_enter_front_already_entered
                : R.string.title_my_ticket_enter_front_already_entered_exchange;
    }

    public static int getResIdMyTicketFrontAlreadyEntered(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.title_my_ticket_enter_front_already_entered_exchange
                : R.string.title_my_ticket_enter_front_already_entered;
    }

    /**
     * Ticket info title; layout "exchange" selects title_my_ticket_info_exchange.
     */
    public static int getTextMyTicketInfo(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.title_my_ticket_info
                : R.string.title_my_ticket_info_exchange;
    }

    public static int getResIdMyTicketInfo(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.title_my_ticket_info_exchange
                : R.string.title_my_ticket_info;
    }

    /**
     * No-data toast id; a null ticket is accepted and yields the plain
     * toast_message_my_tickets_no_data.
     */
    public static int getTextMyTicketNoData(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.toast_message_my_tickets_no_data
                : R.string.toast_message_my_tickets_no_data_exchange;
    }

    public static int getResIdMyTicketNoData(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.toast_message_my_tickets_no_data_exchange
                : R.string.toast_message_my_tickets_no_data;
    }

    /**
     * Entrance popup message id, in plain or exchange form by layout.
     */
    public static int getTextTicketEntrance(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance
                : R.string.popup_message_ticket_entrance_exchange;
    }

    public static int getResIdTicketEntrance(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_exchange
                : R.string.popup_message_ticket_entrance;
    }

    /**
     * Already-entered popup id, chosen the same way.
     */
    public static int getTextTicketEntranceAlreadyEntered(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_already_entered
                : R.string.popup_message_ticket_entrance_already_entered_exchange;
    }

    public static int getResIdTicketEntranceAlreadyEntered(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_already_entered_exchange
                : R.string.popup_message_ticket_entrance_already_entered;
    }

    /**
     * Entrance guide popup id, chosen by layout.
     */
    public static int getTextTicketEntranceGuide(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_guide
                : R.string.popup_message_ticket_entrance_guide_exchange;
    }

    public static int getResIdTicketEntranceGuide(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_guide_exchange
                : R.string.popup_message_ticket_entrance_guide;
    }

    /**
     * Not-today popup id, chosen by layout.
     */
    public static int getTextTicketEntranceNotToday(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_not_today
                : R.string.popup_message_ticket_entrance_not_today_exchange;
    }

    public static int getResIdTicketEntranceNotToday(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.popup_message_ticket_entrance_not_today_exchange
                : R.string.popup_message_ticket_entrance_not_today;
    }

    /**
     * Unauthrized entrance message id, plain or _exchange by layout.
     */
    public static int getTextTicketUnAuthrized(Context context, MyTicket ticket) {
        return !isExchangeTicket(ticket)
                ? R.string.message_ticket_entrance_unauthrized
                : R.string.message_ticket_entrance_unauthrized_exchange;
    }

    public static int getResIdTicketUnAuthrized(MyTicket ticket) {
        return isExchangeTicket(ticket)
                ? R.string.message_ticket_entrance_unauthrized_exchange
                : R.string.message_ticket_entrance_unauthrized;
    }

    private static boolean isExchangeTicket(Context context, MyTicket ticket) {
        String layout = ticket == null ? null : ticket.layout;
        return layout != null && layout.equals("exchange");
    }

    /**
     * The exchange test behind the helpers is true only when the ticket is non-null and its layout
     * equals "exchange" exactly. The match is case-sensitive, so "Exchange" or " exchange" count
     * as plain tickets.
     */
    private static boolean isExchangeTicket(MyTicket ticket) {
        String layout = ticket == null ? null : ticket.layout;
        return layout != null && layout.equals("exchange");
    }
}
