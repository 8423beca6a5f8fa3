package inflow;

/**
 * Paging of an Inflow: whether it moved to the previous or to the next item.
 */
public interface InflowListener {
    void onPrev(Inflow inflow, boolean isPrev);

    void onNext(Inflow inflow, boolean isNext);
}
