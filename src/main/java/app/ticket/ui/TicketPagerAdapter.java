/*
 * Feeds a ViewPager with one TicketFragment per page, keeping its own copy of the ticket map and a
 * cache of fragments by pager position. instantiateItem reuses a fragment already in the
 * FragmentManager under a tag built from the container id and position, or creates one and queues
 * an add; finishUpdate then commits that transaction and runs it at once. setPrimaryItem moves
 * menu visibility and the user-visible hint to the current page, and pages are never removed or
 * saved.
 */
package app.ticket.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import java.util.HashMap;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import logging.Logger2;
import util.StringUtils;

public final class TicketPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    public final float pageWidth;
    public final String timeStamp;
    /**
     * Expected to map Integer keys 0 to size-1 to MyTicket values, since createTicketFragment
     * looks tickets up by the wrapped position.
     */
    public final HashMap tickets;
    /**
     * Read only when a fragment is created, so it must be set before the pages that should show it
     * are instantiated.
     */
    public String ownerName;
    public final SparseArrayCompat<TicketFragment> fragmentCache;

    /**
     * Collects the adds from instantiateItem calls until finishUpdate commits them in one
     * transaction.
     */
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimary = null;

    public TicketPagerAdapter(FragmentManager fm, HashMap tickets, String timeStamp) {
        this.fragmentManager = fm;
        this.pageWidth = 1f;
        this.timeStamp = timeStamp;

        this.tickets = new HashMap();
        fragmentCache  = new SparseArrayCompat<TicketFragment>();
        this.tickets.clear();

        // A null or empty input leaves the adapter with zero pages.
        if(null != tickets && tickets.size()>0) {
            this.tickets.putAll(tickets);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        long itemId = position;

        // Do we already have this fragment?
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            // not exist
            fragment = createTicketFragment(position);

            currentTransaction.add(container.getId(),
                    fragment, "android:switcher:" + container.getId() + ":" + itemId);
            // New pages other than the current primary start hidden from the menu and with a false
            // visibility hint.
            if (fragment != currentPrimary) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if(currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            // Running the commit now attaches the fragments' views before the pager calls
            // isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return this.tickets.size();
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                if (currentPrimary.getFragmentManager() != null) {
                    currentPrimary.setUserVisibleHint(false);
                }
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                if (fragment.getFragmentManager() != null) {
                    fragment.setUserVisibleHint(true);
                }
            }
            currentPrimary = fragment;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public TicketFragment createTicketFragment(int position) {
        final int count = tickets.size();
        // Wraps the position into the ticket range: with 3 tickets, position 7 gives 1, and
        // position -2 gives -2 + 3 = 1. With no tickets the modulo would throw, but getCount is
        // then 0.
        int newPosition = position % count;

        if(newPosition < 0) {
            newPosition += count;
        }

        MyTicket ticket = (MyTicket)tickets.get(newPosition);
        // fragments are cached by the raw pager position
        if(this.fragmentCache.size()>position) {
            TicketFragment fragment = this.fragmentCache.get(position);
            if(null != fragment) {
                Logger2.debug("-- %s번째 저장한 티켓 아이템!", position);
                return fragment;
            }
        }

        TicketFragment instance = null;

        String ownerName = this.ownerName;
        instance = new TicketFragment();
        Bundle args = new Bundle();
        args.putString("KEY_TIME_STAMP", this.timeStamp);
        args.putString("KEY_OWNER_NAME", ownerName);
        args.putParcelable("KEY_TICKET", ticket);
        instance.setArguments(args);

        // Cached under the raw position rather than the wrapped one, so with 3 tickets positions 1
        // and 4 get separate fragments for the same ticket.
        this.fragmentCache.put(position, instance);

        return instance;
    }

    /** The page fragment created for this pager position, or null before it was created. */
    public TicketFragment getFragment(int position) {
        return this.fragmentCache.get(position);
    }
}
