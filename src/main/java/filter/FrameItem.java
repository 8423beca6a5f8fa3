package filter;

/**
 * A photo frame in the frame list.
 */
public class FrameItem extends FilterItemBase {
}
