/*
 * Turns VAST ad XML strings into SbsAdVastInfo objects using an XmlPullParser, with no DOM built.
 * Each public method walks the pull events with one nested while loop per element level: VAST, Ad,
 * InLine, Creatives, Creative, Linear, then TrackingEvents, VideoClicks or MediaFiles. Every loop
 * keeps the event type and element name in the locals event and tag, refreshed after each
 * parser.next(), and stops on its own element's end tag. Leaf text is read with nextText(), which
 * leaves the parser on that element's end tag, so the enclosing loop's next() steps past it. Two
 * private helpers turn time strings into seconds, and getTextTrim trims text while letting null
 * through.
 */
package kr.co.raltalin.videoplayer.player.data;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import kotlin.text.StringsKt;

import logging.Logger2;

/**
 * Has only static methods and constant fields, so calls share no parser or result object; each
 * call builds its own parser and output.
 */
public class XmlParser {

    /**
     * Local element and attribute names compared with String.equals against parser.getName() and
     * getAttributeName(); the comparison is case-sensitive, so an <inline> element would not match
     * InLine and would be stepped over like any unknown tag.
     */
    private static final String SBS_ADVERTISEMENT_VAST = "VAST";
    private static final String SBS_ADVERTISEMENT_AD = "Ad";
    private static final String SBS_ADVERTISEMENT_AD_SYSTEM = "AdSystem";
    private static final String SBS_ADVERTISEMENT_AD_TITLE = "AdTitle";
    private static final String SBS_ADVERTISEMENT_IMPRESSION = "Impression";
    private static final String SBS_ADVERTISEMENT_ERROR = "Error";
    private static final String SBS_ADVERTISEMENT_INLINE = "InLine";
    private static final String SBS_ADVERTISEMENT_CREATIVES = "Creatives";
    private static final String SBS_ADVERTISEMENT_CREATIVE = "Creative";
    private static final String SBS_ADVERTISEMENT_LINEAR = "Linear";
    /**
     * Attribute of <Linear>; read only when it is the element's first attribute (index 0), and in
     * the parsers that store it the value goes through getSecondsFromFormat, so it must be in
     * hh:mm:ss form.
     */
    private static final String SBS_ADVERTISEMENT_SKIP_OFFSET = "skipoffset";
    private static final String SBS_ADVERTISEMENT_DURATION = "Duration";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENTS = "TrackingEvents";
    private static final String SBS_ADVERTISEMENT_TRACKING = "Tracking";
    /**
     * Attribute name expected at index 0 of each <Tracking>; its value, one of the event names
     * below, picks which field receives the element's text.
     */
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT = "event";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_IMPRESSION = "impression";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_START = "start";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_FIRST_QUARTILE = "firstQuartile";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_MID_POINT = "midpoint";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_THIRD_QUARTILE = "thirdQuartile";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_COMPLETE = "complete";
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_SKIP = "skip";
    /**
     * In every parser that reads Creatives, each progress Tracking appends an
     * SBSAdVastProgressInfo entry, instead of only overwriting a single field as the other event
     * kinds do in the non-list parsers.
     */
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_PROGRESS = "progress";
    /**
     * Read only when it is the second attribute (index 1) of a progress Tracking; in any other
     * position it is ignored and the entry keeps its default offset.
     */
    private static final String SBS_ADVERTISEMENT_TRACKING_EVENT_OFFSET = "offset";
    private static final String SBS_ADVERTISEMENT_VIDEO_CLICKS = "VideoClicks";
    private static final String SBS_ADVERTISEMENT_CLICKTHROUGH = "ClickThrough";
    private static final String SBS_ADVERTISEMENT_CLICKTRACKING = "ClickTracking";
    private static final String SBS_ADVERTISEMENT_MEDIAFILES = "MediaFiles";
    /**
     * The multi-tracking parser keeps the first non-empty MediaFile text; the other Ad-level
     * parsers keep the last one listed.
     */
    private static final String SBS_ADVERTISEMENT_MEDIAFILE = "MediaFile";

    /**
     * 광고 VAST 데이터 파싱
     */
    public static SbsAdVastInfo parseSbsAdVastInfo(String xml) throws IOException, XmlPullParserException {

        // Builds one SbsAdVastInfo for the whole document: if the VAST holds several <Ad>
        // elements, their single-value fields overwrite each other so the last one read wins,
        // while progress entries from every Ad pile up in one list. A null input returns an empty
        // object without parsing; malformed XML raises XmlPullParserException from parser.next(),
        // and bad time text raises NumberFormatException, neither of them caught here.
        Logger2.log(">> parseSbsAdVastInfo()");

        // With namespace awareness on, getName() and getAttributeName() report local names, so a
        // prefixed element such as <v:Ad> still compares equal to "Ad".
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        // newPullParser() returns a new parser for this call, so no position or input carries over
        // from an earlier parse.
        XmlPullParser parser = factory.newPullParser();

        // Created before the null check so that both the null path and the parsed path return an
        // object rather than null.
        SbsAdVastInfo SBSAdvastInfo = new SbsAdVastInfo();

        // Only null is short-circuited; any other string goes to the parser, and a document with
        // no <VAST> element returns this object with nothing set.
        if (xml == null) return SBSAdvastInfo;

        parser.setInput(new StringReader(xml));

        // The first event is START_DOCUMENT, whose name is null, so tag starts as null; every test
        // below compares a constant to tag with equals, so a null tag never matches.
        int event = parser.getEventType();
        String tag = null;

        // Outer scan: each event that is not the start of VAST is passed over by the parser.next()
        // at the bottom, so prologue, comments and unrelated elements are skipped until <VAST>
        // appears.
        while (event != XmlPullParser.END_DOCUMENT) {

            // Each nested loop below repeats one pattern: test the current event and tag, then
            // fall to a trailing parser.next() and refresh event and tag. A loop exits while
            // sitting on the end tag of its own element, so the trailing next() of the enclosing
            // loop is what steps past that end tag.
            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VAST.equals(tag)) {
                // <VAST> 노드
                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VAST.equals(tag))) {
                    // Only the Ad start tag enters; other children of VAST are walked over event
                    // by event by this loop's trailing next().
                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_AD.equals(tag)) {
                        // <Ad> 노드
                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_AD.equals(tag))) {
                            // Only an InLine child is read, so an Ad holding any other kind of
                            // content leaves the object unchanged.
                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag)) {
                                // <InLine> 노드
                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag))) {
                                    // <AdSystem> 노드
                                    if (SBS_ADVERTISEMENT_AD_SYSTEM.equals(tag)) {
                                        // The AdSystem, AdTitle, Impression and Error checks test
                                        // only the tag, not the event type. That is enough because
                                        // nextText() consumes the text and stops on the element's
                                        // end tag, which the trailing parser.next() then steps
                                        // past, so that end tag is never seen with this name;
                                        // event and tag still hold the start tag until that
                                        // next().
                                        SBSAdvastInfo.adSystem = parser.nextText().trim();
                                    }

                                    // <AdTitle> 노드
                                    if (SBS_ADVERTISEMENT_AD_TITLE.equals(tag)) {
                                        // nextText() throws XmlPullParserException when the
                                        // element holds child elements instead of plain text, and
                                        // returns an empty string for an empty element such as
                                        // <AdTitle/>.
                                        SBSAdvastInfo.adTitle = parser.nextText().trim();
                                    }

                                    // <Impression> 노드
                                    if (SBS_ADVERTISEMENT_IMPRESSION.equals(tag)) {
                                        // Only the last Impression is kept; earlier ones in the
                                        // same InLine or in earlier Ads are overwritten.
                                        SBSAdvastInfo.impression = parser.nextText().trim();
                                    }

                                    // <Error> 노드
                                    if (SBS_ADVERTISEMENT_ERROR.equals(tag)) {
                                        // Only an Error inside InLine is read here; one placed
                                        // directly under VAST or Ad is walked over, since only the
                                        // InLine loop checks for it.
                                        SBSAdvastInfo.error = parser.nextText().trim();
                                    }

                                    // Creatives is reached only through InLine, so the same
                                    // element elsewhere is ignored.
                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag)) {
                                        // <Creatives> 노드
                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag))) {
                                            // Several Creative elements are walked in turn, and
                                            // fields from a later Linear overwrite those from an
                                            // earlier one.
                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag)) {
                                                // <Creative> 노드
                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag))) {
                                                    // Only Linear children of a Creative are read; any
                                                    // other child is stepped over. Attributes must be
                                                    // read now, while the parser is still on the Linear
                                                    // start tag, because the inner loop's first next()
                                                    // moves off it.
                                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag)) {
                                                        // <Linear> 노드
                                                        if (parser.getAttributeCount() > 0) {
                                                            // Only attribute index 0 is checked, so skipoffset
                                                            // counts only when written first on <Linear>.
                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_SKIP_OFFSET)) {
                                                                // Example: skipoffset="00:00:05" gives skipOffset 5.
                                                                // A percentage value such as "10%" makes
                                                                // getSecondsFromFormat throw NumberFormatException,
                                                                // which leaves this method.
                                                                SBSAdvastInfo.skipOffset = getSecondsFromFormat(parser.getAttributeValue(0));
                                                            }
                                                        }

                                                        // The first pass of this loop sees the Linear start
                                                        // tag itself, matches nothing, and moves on; the
                                                        // loop ends on </Linear>.
                                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag))) {
                                                            // <Duration> 노드
                                                            if (SBS_ADVERTISEMENT_DURATION.equals(tag)) {
                                                                // The text is trimmed before conversion, so "
                                                                // 00:00:30 " gives 30; a fractional form such as
                                                                // "00:00:30.000" fails in Integer.parseInt with
                                                                // NumberFormatException.
                                                                SBSAdvastInfo.duration = getSecondsFromFormat(parser.nextText().trim());
                                                            }

                                                            // Several TrackingEvents blocks in one Linear are
                                                            // each walked in turn, writing into the same fields.
                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag)) {
                                                                // <TrackingEvents> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag))) {
                                                                    // <Tracking> 노드
                                                                    if (SBS_ADVERTISEMENT_TRACKING.equals(tag)) {
                                                                        // This check also runs on a Tracking end tag when
                                                                        // the element was not consumed by nextText(), which
                                                                        // happens for an unlisted event value such as
                                                                        // "pause"; there getAttributeCount() returns -1, so
                                                                        // nothing is read.
                                                                        if (parser.getAttributeCount() > 0) {
                                                                            // The event attribute must come first; a Tracking
                                                                            // whose first attribute is something else is skipped
                                                                            // even if it has an event attribute later.
                                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT)) {
                                                                                // getAttributeValue(0) is read again for each
                                                                                // comparison, which works because the parser stays
                                                                                // on the start tag until a branch calls nextText(),
                                                                                // and every branch calls nextText() only as its last
                                                                                // read.
                                                                                if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_IMPRESSION)) {
                                                                                    // Here repeated Tracking elements of one kind
                                                                                    // overwrite the field, so the last URL of each kind
                                                                                    // wins.
                                                                                    SBSAdvastInfo.trackingEventImpressionUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_START)) {
                                                                                    SBSAdvastInfo.trackingEventStartUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_FIRST_QUARTILE)) {
                                                                                    SBSAdvastInfo.trackingEventFirstQuartileUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_MID_POINT)) {
                                                                                    SBSAdvastInfo.trackingEventMidPointUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_THIRD_QUARTILE)) {
                                                                                    SBSAdvastInfo.trackingEventThirdQuartileUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_COMPLETE)) {
                                                                                    SBSAdvastInfo.trackingEventCompleteUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_SKIP)) {
                                                                                    SBSAdvastInfo.trackingEventSkipUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_PROGRESS)) {
                                                                                    // Each progress Tracking gets a new entry so that
                                                                                    // several offsets with their own URLs can be kept
                                                                                    // for one ad.
                                                                                    SbsAdVastInfo.SBSAdVastProgressInfo tmpProgressInfo = new SbsAdVastInfo.SBSAdVastProgressInfo();

                                                                                    // The offset is read before nextText() because
                                                                                    // nextText() moves the parser to the end tag, where
                                                                                    // attributes are no longer available.
                                                                                    if (parser.getAttributeCount() > 1) {
                                                                                        if (parser.getAttributeName(1).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_OFFSET)) {
                                                                                            // The chained assignment stores the same seconds in
                                                                                            // the entry and in the top-level progressOffset,
                                                                                            // which ends up holding the last progress offset
                                                                                            // read; offset="00:00:15" gives 15 in both.
                                                                                            tmpProgressInfo.progressOffset = SBSAdvastInfo.progressOffset = getSecondsFromFormat(parser.getAttributeValue(1));
                                                                                        }
                                                                                    }

                                                                                    // The URL is chained the same way; the entry is
                                                                                    // appended even when no offset was read, and then
                                                                                    // keeps its default offset.
                                                                                    SBSAdvastInfo.trackingEventProgressUrl = tmpProgressInfo.trackingEventProgressUrl = parser.nextText().trim();
                                                                                    // The list is appended to without a null check, so
                                                                                    // SbsAdVastInfo must already hold a created list.
                                                                                    SBSAdvastInfo.trackingEventProgressList.add(tmpProgressInfo);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    // Advancing inside this loop keeps the
                                                                    // TrackingEvents end tag visible to the loop
                                                                    // condition; the Linear loop's own next() runs only
                                                                    // after this loop has stopped on it.
                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            // This check runs in the same pass right after the
                                                            // TrackingEvents loop, when the current event is
                                                            // </TrackingEvents>, so VideoClicks is actually
                                                            // entered on a later pass of the Linear loop once
                                                            // its start tag comes up.
                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag)) {
                                                                // <VideoClicks> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag))) {
                                                                    // <ClickThrough> 노드
                                                                    if (SBS_ADVERTISEMENT_CLICKTHROUGH.equals(tag)) {
                                                                        // ClickThrough and ClickTracking each keep only
                                                                        // their last value; other VideoClicks children are
                                                                        // stepped over.
                                                                        SBSAdvastInfo.clickThrough = parser.nextText().trim();
                                                                    } else if (SBS_ADVERTISEMENT_CLICKTRACKING.equals(tag)) {
                                                                        SBSAdvastInfo.clickTracking = parser.nextText().trim();
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            // MediaFiles children other than MediaFile are
                                                            // walked over without being read.
                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag)) {
                                                                // <MediaFiles> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag))) {
                                                                    // <MediaFile> 노드
                                                                    if (SBS_ADVERTISEMENT_MEDIAFILE.equals(tag)) {
                                                                        // Each MediaFile overwrites mediaUrl, so with
                                                                        // several renditions the last one listed is used;
                                                                        // attributes such as type or bitrate are not looked
                                                                        // at.
                                                                        SBSAdvastInfo.mediaUrl = parser.nextText().trim();
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            // Shared trailing step of the Linear loop: it
                                                            // advances both on ordinary events and past the end
                                                            // tag where one of the three inner loops stopped.
                                                            parser.next();
                                                            event = parser.getEventType();
                                                            tag = parser.getName();
                                                        }
                                                    }

                                                    parser.next();
                                                    event = parser.getEventType();
                                                    tag = parser.getName();
                                                }
                                            }

                                            parser.next();
                                            event = parser.getEventType();
                                            tag = parser.getName();
                                        }
                                    }

                                    // This step also runs on the text and whitespace events
                                    // between InLine children; their name is null, so none of the
                                    // equals checks above match them.
                                    parser.next();
                                    event = parser.getEventType();
                                    tag = parser.getName();
                                }
                            }

                            // Moves past </InLine>, where the InLine loop stopped, before the Ad
                            // loop tests its own end condition again.
                            parser.next();
                            event = parser.getEventType();
                            tag = parser.getName();
                        }
                    }

                    parser.next();
                    event = parser.getEventType();
                    tag = parser.getName();
                }
            }

            // Also runs after the VAST loop stops on </VAST>, so another VAST element later in the
            // document would be read into the same object.
            parser.next();
            event = parser.getEventType();
            tag = parser.getName();
        }

        // Fields of elements that never appeared keep whatever values SbsAdVastInfo starts with.
        return SBSAdvastInfo;
    }

    /**
     * 중간광고 VAST 데이터 파싱
     */
    public static ArrayList<SbsAdVastInfo> parseSbsAdMidRollVastInfo(String xml) throws IOException, XmlPullParserException {

        // Walks the document like parseSbsAdVastInfo, but creates a new SbsAdVastInfo at each <Ad>
        // start tag and adds it to the list at that Ad's end tag, so fields and progress entries
        // no longer mix between ads. A VAST with two Ads yields a list of two, in document order;
        // within one Ad the last value of each field still wins.
        Logger2.log(">> parseSbsAdMidRollVastInfo()");

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();

        ArrayList<SbsAdVastInfo> sbsAdVastInfoList = new ArrayList<>();

        // Null gives an empty list, never null, so callers can loop over the result without a
        // check.
        if (xml == null) return sbsAdVastInfoList;

        parser.setInput(new StringReader(xml));

        int event = parser.getEventType();
        String tag = null;

        while (event != XmlPullParser.END_DOCUMENT) {

            // Every VAST element met in the document adds its Ads to the same list.
            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VAST.equals(tag)) {
                // <VAST> 노드
                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VAST.equals(tag))) {
                    // The entry is created on the Ad start tag so that every field written inside
                    // this Ad goes to it and to no other.
                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_AD.equals(tag)) {
                        // <Ad> 노드
                        SbsAdVastInfo sbsAdVastInfo = new SbsAdVastInfo();

                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_AD.equals(tag))) {
                            // An Ad whose child is not InLine still produces an entry, with every
                            // field at its starting value.
                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag)) {
                                // <InLine> 노드
                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag))) {
                                    // <AdSystem> 노드
                                    if (SBS_ADVERTISEMENT_AD_SYSTEM.equals(tag)) {
                                        // Same tag-only tests as in parseSbsAdVastInfo; nextText()
                                        // consumes each element up to its end tag.
                                        sbsAdVastInfo.adSystem = parser.nextText().trim();
                                    }

                                    // <AdTitle> 노드
                                    if (SBS_ADVERTISEMENT_AD_TITLE.equals(tag)) {
                                        sbsAdVastInfo.adTitle = parser.nextText().trim();
                                    }

                                    // <Impression> 노드
                                    if (SBS_ADVERTISEMENT_IMPRESSION.equals(tag)) {
                                        sbsAdVastInfo.impression = parser.nextText().trim();
                                    }

                                    // <Error> 노드
                                    if (SBS_ADVERTISEMENT_ERROR.equals(tag)) {
                                        sbsAdVastInfo.error = parser.nextText().trim();
                                    }

                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag)) {
                                        // <Creatives> 노드
                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag))) {
                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag)) {
                                                // <Creative> 노드
                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag))) {
                                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag)) {
                                                        // <Linear> 노드
                                                        if (parser.getAttributeCount() > 0) {
                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_SKIP_OFFSET)) {
                                                                // Same first-attribute rule as in
                                                                // parseSbsAdVastInfo, and the value is now stored
                                                                // per ad; a percentage skipoffset throws
                                                                // NumberFormatException.
                                                                sbsAdVastInfo.skipOffset = getSecondsFromFormat(parser.getAttributeValue(0));
                                                            }
                                                        }

                                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag))) {
                                                            // <Duration> 노드
                                                            if (SBS_ADVERTISEMENT_DURATION.equals(tag)) {
                                                                // hh:mm:ss text only; a fractional value throws
                                                                // NumberFormatException and ends the whole parse,
                                                                // losing ads already collected.
                                                                sbsAdVastInfo.duration = getSecondsFromFormat(parser.nextText().trim());
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag)) {
                                                                // <TrackingEvents> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag))) {
                                                                    // <Tracking> 노드
                                                                    if (SBS_ADVERTISEMENT_TRACKING.equals(tag)) {
                                                                        if (parser.getAttributeCount() > 0) {
                                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT)) {
                                                                                if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_IMPRESSION)) {
                                                                                    sbsAdVastInfo.trackingEventImpressionUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_START)) {
                                                                                    sbsAdVastInfo.trackingEventStartUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_FIRST_QUARTILE)) {
                                                                                    sbsAdVastInfo.trackingEventFirstQuartileUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_MID_POINT)) {
                                                                                    sbsAdVastInfo.trackingEventMidPointUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_THIRD_QUARTILE)) {
                                                                                    sbsAdVastInfo.trackingEventThirdQuartileUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_COMPLETE)) {
                                                                                    sbsAdVastInfo.trackingEventCompleteUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_SKIP)) {
                                                                                    sbsAdVastInfo.trackingEventSkipUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_PROGRESS)) {
                                                                                    SbsAdVastInfo.SBSAdVastProgressInfo tmpProgressInfo = new SbsAdVastInfo.SBSAdVastProgressInfo();

                                                                                    if (parser.getAttributeCount() > 1) {
                                                                                        if (parser.getAttributeName(1).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_OFFSET)) {
                                                                                            // The top-level progressOffset of this entry
                                                                                            // reflects only the last progress offset inside this
                                                                                            // Ad.
                                                                                            tmpProgressInfo.progressOffset = sbsAdVastInfo.progressOffset = getSecondsFromFormat(parser.getAttributeValue(1));
                                                                                        }
                                                                                    }

                                                                                    sbsAdVastInfo.trackingEventProgressUrl = tmpProgressInfo.trackingEventProgressUrl = parser.nextText().trim();
                                                                                    // Each ad's progress list holds only the progress
                                                                                    // events found inside that Ad, since the entry is
                                                                                    // new per Ad.
                                                                                    sbsAdVastInfo.trackingEventProgressList.add(tmpProgressInfo);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag)) {
                                                                // <VideoClicks> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag))) {
                                                                    // <ClickThrough> 노드
                                                                    if (SBS_ADVERTISEMENT_CLICKTHROUGH.equals(tag)) {
                                                                        sbsAdVastInfo.clickThrough = parser.nextText().trim();
                                                                    } else if (SBS_ADVERTISEMENT_CLICKTRACKING.equals(tag)) {
                                                                        // As in the other parsers, only the last
                                                                        // ClickTracking per ad is kept.
                                                                        sbsAdVastInfo.clickTracking = parser.nextText().trim();
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag)) {
                                                                // <MediaFiles> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag))) {
                                                                    // <MediaFile> 노드
                                                                    if (SBS_ADVERTISEMENT_MEDIAFILE.equals(tag)) {
                                                                        // Last MediaFile per ad wins.
                                                                        sbsAdVastInfo.mediaUrl = parser.nextText().trim();
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            parser.next();
                                                            event = parser.getEventType();
                                                            tag = parser.getName();
                                                        }
                                                    }

                                                    parser.next();
                                                    event = parser.getEventType();
                                                    tag = parser.getName();
                                                }
                                            }

                                            parser.next();
                                            event = parser.getEventType();
                                            tag = parser.getName();
                                        }
                                    }

                                    parser.next();
                                    event = parser.getEventType();
                                    tag = parser.getName();
                                }
                            }

                            parser.next();
                            event = parser.getEventType();
                            tag = parser.getName();
                        }

                        // Added after the Ad loop has stopped on </Ad>, so the entry is complete;
                        // since nothing here catches exceptions, a failure in a later Ad means no
                        // list is returned at all.
                        sbsAdVastInfoList.add(sbsAdVastInfo);
                    }

                    // Steps past </Ad>, where the Ad loop stopped.
                    parser.next();
                    event = parser.getEventType();
                    tag = parser.getName();
                }
            }

            parser.next();
            event = parser.getEventType();
            tag = parser.getName();
        }

        // Ads appear in the order their start tags were met.
        return sbsAdVastInfoList;
    }

    /**
     * Reads only Error elements: each VAST element yields one SbsAdVastInfo whose errorList
     * gathers the trimmed text of every Error found anywhere inside that VAST, in document order,
     * and whose error field holds the last one. The entry is then marked isEmpty, and no Ad
     * content is stored. For example, a VAST with two Error elements adds two items to its entry's
     * errorList; a VAST with none still yields an entry.
     */
    public static ArrayList<SbsAdVastInfo> parseXCAdMidRollVastInfoError(String xml) throws IOException, XmlPullParserException {
        Logger2.log(">> parseXCAdMidRollVastInfoWithMultipleTrackingEvents()");

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();

        ArrayList<SbsAdVastInfo> SBSAdvastInfos = new ArrayList<>();

        // Null gives an empty list without parsing.
        if (xml == null) return SBSAdvastInfos;

        parser.setInput(new StringReader(xml));

        int event = parser.getEventType();
        String tag = null;

        while (event != XmlPullParser.END_DOCUMENT) {

            // A new entry per VAST element, created on its start tag.
            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VAST.equals(tag)) {
                // <VAST> 노드
                SbsAdVastInfo SBSAdvastInfo = new SbsAdVastInfo();

                // Unlike the Ad parsers, this loop does not descend through Ad and InLine, so an
                // Error is read at any depth below VAST.
                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VAST.equals(tag))) {

                    // <Error> 노드
                    if (SBS_ADVERTISEMENT_ERROR.equals(tag)) {
                        // Only the tag is tested, which is enough because nextText() consumes
                        // through the end tag; an Error holding child elements makes nextText()
                        // throw XmlPullParserException.
                        String tmpError = SBSAdvastInfo.error = parser.nextText().trim();

                        // errorList is created here only if still null, on the first Error found.
                        if (SBSAdvastInfo.errorList == null) {
                            SBSAdvastInfo.errorList = new ArrayList<>();
                        }
                        SBSAdvastInfo.errorList.add(tmpError);
                    }

                    parser.next();
                    event = parser.getEventType();
                    tag = parser.getName();
                }

                // Set after the VAST has been fully read, whether or not any Error was present.
                SBSAdvastInfo.isEmpty = true;

                // Added on </VAST>, so each entry holds every Error of its own VAST.
                SBSAdvastInfos.add(SBSAdvastInfo);
            }

            parser.next();
            event = parser.getEventType();
            tag = parser.getName();
        }

        return SBSAdvastInfos;
    }

    /**
     * Yields one entry per Ad like parseSbsAdMidRollVastInfo, but besides the last-value fields it
     * keeps every URL of a kind in a list, so several Impression, Tracking, ClickThrough and
     * ClickTracking elements are all kept in document order. Text goes through getTextTrim,
     * progress offsets through getSecondsWithMsFromFormat so percentages are accepted, the first
     * non-empty MediaFile is kept, and Duration text is read but not stored.
     */
    public static ArrayList<SbsAdVastInfo> parseXCAdMidRollVastInfoWithMultipleTrackingEvents(String xml) throws IOException, XmlPullParserException {
        Logger2.log(">> parseXCAdMidRollVastInfoWithMultipleTrackingEvents()");

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();

        ArrayList<SbsAdVastInfo> SBSAdvastInfos = new ArrayList<>();

        // Null gives an empty list without parsing.
        if (xml == null) return SBSAdvastInfos;

        parser.setInput(new StringReader(xml));

        int event = parser.getEventType();
        String tag = null;

        while (event != XmlPullParser.END_DOCUMENT) {

            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VAST.equals(tag)) {
                // <VAST> 노드
                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VAST.equals(tag))) {
                    // A new entry per Ad start tag, so lists never mix URLs from different ads.
                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_AD.equals(tag)) {
                        // <Ad> 노드
                        SbsAdVastInfo SBSAdvastInfo = new SbsAdVastInfo();

                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_AD.equals(tag))) {
                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag)) {
                                // <InLine> 노드
                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag))) {
                                    // <AdSystem> 노드
                                    if (SBS_ADVERTISEMENT_AD_SYSTEM.equals(tag)) {
                                        // getTextTrim lets a null through instead of calling
                                        // trim() on it.
                                        SBSAdvastInfo.adSystem = getTextTrim(parser.nextText());
                                    }

                                    // <AdTitle> 노드
                                    if (SBS_ADVERTISEMENT_AD_TITLE.equals(tag)) {
                                        SBSAdvastInfo.adTitle = getTextTrim(parser.nextText());
                                    }

                                    // <Impression> 노드
                                    if (SBS_ADVERTISEMENT_IMPRESSION.equals(tag)) {
                                        // An Impression feeds four fields: impression and
                                        // trackingEventImpressionUrl take the latest value, and
                                        // both impressionList and trackingEventImpressionList
                                        // receive it.
                                        String tmpImpression = SBSAdvastInfo.impression = getTextTrim(parser.nextText());
                                        SBSAdvastInfo.trackingEventImpressionUrl = tmpImpression;

                                        // Each list is created here only if still null, when its
                                        // first value arrives.
                                        if (SBSAdvastInfo.impressionList == null) {
                                            SBSAdvastInfo.impressionList = new ArrayList<>();
                                        }
                                        SBSAdvastInfo.impressionList.add(tmpImpression);

                                        if (SBSAdvastInfo.trackingEventImpressionList == null) {
                                            SBSAdvastInfo.trackingEventImpressionList = new ArrayList<>();
                                        }
                                        // trackingEventImpressionList therefore mixes Impression
                                        // elements with Tracking event="impression" URLs below, in
                                        // document order.
                                        SBSAdvastInfo.trackingEventImpressionList.add(tmpImpression);
                                    }

                                    // <Error> 노드
                                    if (SBS_ADVERTISEMENT_ERROR.equals(tag)) {
                                        // Only Errors inside InLine are read here; each appends
                                        // one item to errorList.
                                        String tmpError = SBSAdvastInfo.error = getTextTrim(parser.nextText());

                                        if (SBSAdvastInfo.errorList == null) {
                                            SBSAdvastInfo.errorList = new ArrayList<>();
                                        }
                                        SBSAdvastInfo.errorList.add(tmpError);
                                    }

                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag)) {
                                        // <Creatives> 노드
                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag))) {
                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag)) {
                                                // <Creative> 노드
                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag))) {
                                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag)) {
                                                        // <Linear> 노드
                                                        if (parser.getAttributeCount() > 0) {
                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_SKIP_OFFSET)) {
                                                            }
                                                        }

                                                        // Same Linear loop as in the other Ad parsers,
                                                        // ending on </Linear>.
                                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag))) {
                                                            // <Duration> 노드 (값은 사용하지 않고 건너뜀)
                                                            if (SBS_ADVERTISEMENT_DURATION.equals(tag)) {
                                                                // The text is still consumed to keep the parser in
                                                                // step: without this call the loop would meet the
                                                                // Duration end tag with tag still equal to
                                                                // "Duration".
                                                                parser.nextText();
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag)) {
                                                                // <TrackingEvents> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag))) {
                                                                    // <Tracking> 노드
                                                                    if (SBS_ADVERTISEMENT_TRACKING.equals(tag)) {
                                                                        if (parser.getAttributeCount() > 0) {
                                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT)) {
                                                                                if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_IMPRESSION)) {
                                                                                    // Tracking impression URLs go to the same list as
                                                                                    // the Impression elements above, and
                                                                                    // trackingEventImpressionUrl keeps whichever of the
                                                                                    // two came last.
                                                                                    String tmpTrackingEventImpressionUrl = SBSAdvastInfo.trackingEventImpressionUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventImpressionList == null) {
                                                                                        SBSAdvastInfo.trackingEventImpressionList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventImpressionList.add(tmpTrackingEventImpressionUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_START)) {
                                                                                    // Each event kind pairs a last-value field with a
                                                                                    // list that keeps every URL; with two start trackers
                                                                                    // the field holds the second and
                                                                                    // trackingEventStartList holds both.
                                                                                    String tmpTrackingEventStartUrl = SBSAdvastInfo.trackingEventStartUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventStartList == null) {
                                                                                        SBSAdvastInfo.trackingEventStartList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventStartList.add(tmpTrackingEventStartUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_FIRST_QUARTILE)) {
                                                                                    // Same field-plus-list pattern for firstQuartile,
                                                                                    // and below for midpoint, thirdQuartile, complete
                                                                                    // and skip.
                                                                                    String tmpTrackingEventFirstQuartileUrl = SBSAdvastInfo.trackingEventFirstQuartileUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventFirstQuartileList == null) {
                                                                                        SBSAdvastInfo.trackingEventFirstQuartileList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventFirstQuartileList.add(tmpTrackingEventFirstQuartileUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_MID_POINT)) {
                                                                                    String tmpTrackingEventMidPointUrl = SBSAdvastInfo.trackingEventMidPointUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventMidPointList == null) {
                                                                                        SBSAdvastInfo.trackingEventMidPointList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventMidPointList.add(tmpTrackingEventMidPointUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_THIRD_QUARTILE)) {
                                                                                    String tmpTrackingEventThirdQuartileUrl = SBSAdvastInfo.trackingEventThirdQuartileUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventThirdQuartileList == null) {
                                                                                        SBSAdvastInfo.trackingEventThirdQuartileList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventThirdQuartileList.add(tmpTrackingEventThirdQuartileUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_COMPLETE)) {
                                                                                    String tmpTrackingEventCompleteUrl = SBSAdvastInfo.trackingEventCompleteUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventCompleteList == null) {
                                                                                        SBSAdvastInfo.trackingEventCompleteList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventCompleteList.add(tmpTrackingEventCompleteUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_SKIP)) {
                                                                                    String tmpTrackingEventSkipUrl = SBSAdvastInfo.trackingEventSkipUrl = getTextTrim(parser.nextText());

                                                                                    if (SBSAdvastInfo.trackingEventSkipList == null) {
                                                                                        SBSAdvastInfo.trackingEventSkipList = new ArrayList<>();
                                                                                    }
                                                                                    SBSAdvastInfo.trackingEventSkipList.add(tmpTrackingEventSkipUrl);
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_PROGRESS)) {
                                                                                    // Progress entries are kept exactly as in the other
                                                                                    // parsers, one per Tracking element.
                                                                                    SbsAdVastInfo.SBSAdVastProgressInfo tmpProgressInfo = new SbsAdVastInfo.SBSAdVastProgressInfo();

                                                                                    if (parser.getAttributeCount() > 1) {
                                                                                        if (parser.getAttributeName(1).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_OFFSET)) {
                                                                                            // The offset text is trimmed and may be a time,
                                                                                            // plain seconds or a percentage. Examples:
                                                                                            // offset="00:00:10.500" gives 10, and offset="25%"
                                                                                            // gives -250.
                                                                                            tmpProgressInfo.progressOffset = SBSAdvastInfo.progressOffset = getSecondsWithMsFromFormat(getTextTrim(parser.getAttributeValue(1)));
                                                                                        }
                                                                                    }

                                                                                    // The URL is stored in both the entry and the
                                                                                    // top-level progress field, then the entry is
                                                                                    // appended.
                                                                                    tmpProgressInfo.trackingEventProgressUrl = SBSAdvastInfo.trackingEventProgressUrl = getTextTrim(parser.nextText());
                                                                                    SBSAdvastInfo.trackingEventProgressList.add(tmpProgressInfo);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag)) {
                                                                // <VideoClicks> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag))) {
                                                                    // <ClickThrough> 노드
                                                                    if (SBS_ADVERTISEMENT_CLICKTHROUGH.equals(tag)) {
                                                                        // ClickThrough URLs collect in
                                                                        // trackingEventClickThroughList and ClickTracking
                                                                        // URLs in trackingEventClickEventList, while
                                                                        // clickThrough and clickTracking keep the last of
                                                                        // each.
                                                                        String tmpClickThrough = SBSAdvastInfo.clickThrough = getTextTrim(parser.nextText());

                                                                        if (SBSAdvastInfo.trackingEventClickThroughList == null) {
                                                                            SBSAdvastInfo.trackingEventClickThroughList = new ArrayList<>();
                                                                        }
                                                                        SBSAdvastInfo.trackingEventClickThroughList.add(tmpClickThrough);
                                                                    } else if (SBS_ADVERTISEMENT_CLICKTRACKING.equals(tag)) {
                                                                        String tmpClickTracking = SBSAdvastInfo.clickTracking = getTextTrim(parser.nextText());

                                                                        if (SBSAdvastInfo.trackingEventClickEventList == null) {
                                                                            SBSAdvastInfo.trackingEventClickEventList = new ArrayList<>();
                                                                        }
                                                                        SBSAdvastInfo.trackingEventClickEventList.add(tmpClickTracking);
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag)) {
                                                                // <MediaFiles> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag))) {
                                                                    // <MediaFile> 노드: 첫 번째 값만 사용
                                                                    if (SBS_ADVERTISEMENT_MEDIAFILE.equals(tag)) {
                                                                        // isEmpty treats both null and an empty string as
                                                                        // unset, so a first MediaFile whose text is only
                                                                        // whitespace trims to empty and the next one still
                                                                        // fills mediaUrl.
                                                                        if (TextUtils.isEmpty(SBSAdvastInfo.mediaUrl)) {
                                                                            SBSAdvastInfo.mediaUrl = getTextTrim(parser.nextText());
                                                                        } else {
                                                                            // Later MediaFile values are still consumed, for the
                                                                            // same reason as the unread Duration text above.
                                                                            parser.nextText();
                                                                        }
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            parser.next();
                                                            event = parser.getEventType();
                                                            tag = parser.getName();
                                                        }
                                                    }

                                                    parser.next();
                                                    event = parser.getEventType();
                                                    tag = parser.getName();
                                                }
                                            }

                                            parser.next();
                                            event = parser.getEventType();
                                            tag = parser.getName();
                                        }
                                    }

                                    parser.next();
                                    event = parser.getEventType();
                                    tag = parser.getName();
                                }
                            }

                            parser.next();
                            event = parser.getEventType();
                            tag = parser.getName();
                        }

                        // Added when the Ad loop has stopped on </Ad>.
                        SBSAdvastInfos.add(SBSAdvastInfo);
                    }

                    parser.next();
                    event = parser.getEventType();
                    tag = parser.getName();
                }
            }

            parser.next();
            event = parser.getEventType();
            tag = parser.getName();
        }

        // The list follows the order of Ad start tags in the document.
        return SBSAdvastInfos;
    }

    /**
     * Marked deprecated; for any input it runs the same steps as parseSbsAdMidRollVastInfo, giving
     * one entry per Ad with last-value fields, plain trim() calls and hh:mm:ss-only time parsing.
     */
    @Deprecated
    public static ArrayList<SbsAdVastInfo> parseXCAdMidRollVastInfo(String xml) throws IOException, XmlPullParserException {
        Logger2.log(">> parseXCAdMidRollVastInfo()");

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();

        ArrayList<SbsAdVastInfo> SBSAdvastInfos = new ArrayList<>();

        // Null gives an empty list without parsing.
        if (xml == null) return SBSAdvastInfos;

        parser.setInput(new StringReader(xml));

        int event = parser.getEventType();
        String tag = null;

        while (event != XmlPullParser.END_DOCUMENT) {

            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VAST.equals(tag)) {
                // <VAST> 노드
                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VAST.equals(tag))) {
                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_AD.equals(tag)) {
                        // <Ad> 노드
                        SbsAdVastInfo SBSAdvastInfo = new SbsAdVastInfo();

                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_AD.equals(tag))) {
                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag)) {
                                // <InLine> 노드
                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_INLINE.equals(tag))) {
                                    // <AdSystem> 노드
                                    if (SBS_ADVERTISEMENT_AD_SYSTEM.equals(tag)) {
                                        SBSAdvastInfo.adSystem = parser.nextText().trim();
                                    }

                                    // <AdTitle> 노드
                                    if (SBS_ADVERTISEMENT_AD_TITLE.equals(tag)) {
                                        SBSAdvastInfo.adTitle = parser.nextText().trim();
                                    }

                                    // <Impression> 노드
                                    if (SBS_ADVERTISEMENT_IMPRESSION.equals(tag)) {
                                        SBSAdvastInfo.impression = parser.nextText().trim();
                                    }

                                    // <Error> 노드
                                    if (SBS_ADVERTISEMENT_ERROR.equals(tag)) {
                                        SBSAdvastInfo.error = parser.nextText().trim();
                                    }

                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag)) {
                                        // <Creatives> 노드
                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVES.equals(tag))) {
                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag)) {
                                                // <Creative> 노드
                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_CREATIVE.equals(tag))) {
                                                    if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag)) {
                                                        // <Linear> 노드
                                                        if (parser.getAttributeCount() > 0) {
                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_SKIP_OFFSET)) {
                                                                // As in parseSbsAdMidRollVastInfo, only a
                                                                // first-position skipoffset in hh:mm:ss form is
                                                                // converted.
                                                                SBSAdvastInfo.skipOffset = getSecondsFromFormat(parser.getAttributeValue(0));
                                                            }
                                                        }

                                                        while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_LINEAR.equals(tag))) {
                                                            // <Duration> 노드
                                                            if (SBS_ADVERTISEMENT_DURATION.equals(tag)) {
                                                                SBSAdvastInfo.duration = getSecondsFromFormat(parser.nextText().trim());
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag)) {
                                                                // <TrackingEvents> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_TRACKING_EVENTS.equals(tag))) {
                                                                    // <Tracking> 노드
                                                                    if (SBS_ADVERTISEMENT_TRACKING.equals(tag)) {
                                                                        if (parser.getAttributeCount() > 0) {
                                                                            if (parser.getAttributeName(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT)) {
                                                                                if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_IMPRESSION)) {
                                                                                    SBSAdvastInfo.trackingEventImpressionUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_START)) {
                                                                                    SBSAdvastInfo.trackingEventStartUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_FIRST_QUARTILE)) {
                                                                                    SBSAdvastInfo.trackingEventFirstQuartileUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_MID_POINT)) {
                                                                                    SBSAdvastInfo.trackingEventMidPointUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_THIRD_QUARTILE)) {
                                                                                    SBSAdvastInfo.trackingEventThirdQuartileUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_COMPLETE)) {
                                                                                    SBSAdvastInfo.trackingEventCompleteUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_SKIP)) {
                                                                                    SBSAdvastInfo.trackingEventSkipUrl = parser.nextText().trim();
                                                                                } else if (parser.getAttributeValue(0).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_PROGRESS)) {
                                                                                    SbsAdVastInfo.SBSAdVastProgressInfo tmpProgressInfo = new SbsAdVastInfo.SBSAdVastProgressInfo();

                                                                                    if (parser.getAttributeCount() > 1) {
                                                                                        if (parser.getAttributeName(1).equals(SBS_ADVERTISEMENT_TRACKING_EVENT_OFFSET)) {
                                                                                            // Progress offsets here use getSecondsFromFormat, so
                                                                                            // a percentage offset such as "25%" throws
                                                                                            // NumberFormatException, whereas the multi-tracking
                                                                                            // parser accepts it.
                                                                                            tmpProgressInfo.progressOffset = SBSAdvastInfo.progressOffset = getSecondsFromFormat(parser.getAttributeValue(1));
                                                                                        }
                                                                                    }

                                                                                    SBSAdvastInfo.trackingEventProgressUrl = tmpProgressInfo.trackingEventProgressUrl = parser.nextText().trim();
                                                                                    SBSAdvastInfo.trackingEventProgressList.add(tmpProgressInfo);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag)) {
                                                                // <VideoClicks> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_VIDEO_CLICKS.equals(tag))) {
                                                                    // <ClickThrough> 노드
                                                                    if (SBS_ADVERTISEMENT_CLICKTHROUGH.equals(tag)) {
                                                                        SBSAdvastInfo.clickThrough = parser.nextText().trim();
                                                                    } else if (SBS_ADVERTISEMENT_CLICKTRACKING.equals(tag)) {
                                                                        SBSAdvastInfo.clickTracking = parser.nextText().trim();
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            if (event == XmlPullParser.START_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag)) {
                                                                // <MediaFiles> 노드
                                                                while (!(event == XmlPullParser.END_TAG && SBS_ADVERTISEMENT_MEDIAFILES.equals(tag))) {
                                                                    // <MediaFile> 노드
                                                                    if (SBS_ADVERTISEMENT_MEDIAFILE.equals(tag)) {
                                                                        // Last MediaFile per ad wins here, unlike the
                                                                        // first-non-empty rule of the multi-tracking parser.
                                                                        SBSAdvastInfo.mediaUrl = parser.nextText().trim();
                                                                    }

                                                                    parser.next();
                                                                    event = parser.getEventType();
                                                                    tag = parser.getName();
                                                                }
                                                            }

                                                            parser.next();
                                                            event = parser.getEventType();
                                                            tag = parser.getName();
                                                        }
                                                    }

                                                    parser.next();
                                                    event = parser.getEventType();
                                                    tag = parser.getName();
                                                }
                                            }

                                            parser.next();
                                            event = parser.getEventType();
                                            tag = parser.getName();
                                        }
                                    }

                                    parser.next();
                                    event = parser.getEventType();
                                    tag = parser.getName();
                                }
                            }

                            parser.next();
                            event = parser.getEventType();
                            tag = parser.getName();
                        }

                        // One entry per Ad, added once its end tag is reached.
                        SBSAdvastInfos.add(SBSAdvastInfo);
                    }

                    parser.next();
                    event = parser.getEventType();
                    tag = parser.getName();
                }
            }

            parser.next();
            event = parser.getEventType();
            tag = parser.getName();
        }

        return SBSAdvastInfos;
    }

    /**
     * Converts an hh:mm:ss string to whole seconds by splitting on ":" and weighting the three
     * parts; "01:02:03" gives 3600 + 120 + 3 = 3723. No range check is made, so "00:90:00" gives
     * 5400. Parts past the third are ignored, fewer than three throw
     * ArrayIndexOutOfBoundsException, a non-integer part such as "05.000" throws
     * NumberFormatException, and a null input throws NullPointerException.
     */
    private static int getSecondsFromFormat(String time) {
        String[] timeSplitUnit = time.split(":");
        int hour = Integer.parseInt(timeSplitUnit[0]);
        int minute = Integer.parseInt(timeSplitUnit[1]);
        int second = Integer.parseInt(timeSplitUnit[2]);

        hour *= 3600; // 시 -> 초
        minute *= 60; // 분 -> 초

        return hour + minute + second;
    }

    /**
     * Trims surrounding whitespace and returns null unchanged, so callers may pass a value that
     * could be null.
     */
    private static String getTextTrim(String text) {
        return text != null ? text.trim() : text;
    }

    /**
     * Converts a progress offset to an int by its form, tested in this order: a trailing "%" gives
     * the percentage times -10, with zero mapped to -5; a ":" form gives hours * 3600 + minutes *
     * 60 + whole seconds; a "." form gives the whole seconds before the dot; plain digits give
     * that number; anything else, or null, gives 0. Non-negative percentages therefore come out
     * negative, while the seconds forms come out non-negative.
     */
    private static int getSecondsWithMsFromFormat(String time) {
        if (time != null) {
            // Tested before ":" and ".", so any value ending in "%" takes this branch, and a value
            // like "12.5%" then throws NumberFormatException because parseInt accepts only
            // integers.
            if (StringsKt.endsWith(time, "%", false)) {
                // 마지막 "%" 를 뺀 앞부분
                int endIndex = time.length() - 1;
                if (endIndex < 0) {
                    endIndex = 0;
                }
                // Example: "50%" keeps "50", giving 50 * -10 = -500.
                Integer ret = Integer.parseInt(StringsKt.take(time, endIndex)) * -10;
                // A zero result, as from "0%", is replaced through this null check so that 0%
                // returns -5 rather than the 0 that the seconds forms return for a zero offset.
                if (ret == 0) {
                    ret = null;
                }

                return (ret != null) ? ret : -5;
            } else if (StringsKt.contains(time, ":", false)) {
                // A limit of 0 means no cap on the number of parts. Example: "00:01:05.250" splits
                // into "00", "01" and "05.250"; the part before "." is "05", giving 0 + 60 + 5 =
                // 65 with the fraction dropped. A value with only two parts, like "01:05", throws
                // IndexOutOfBoundsException at get(2).
                List results = StringsKt.split(time, new String[] { ":" }, false, 0);
                String hour = (String)results.get(0);
                String minute = (String)results.get(1);
                String dummy = (String)results.get(2);
                // substringBefore returns the whole part when it has no dot, so "00:00:07" yields
                // "07" and then 7.
                String centisecond = StringsKt.substringBefore(dummy, ".", dummy);

                int ret = 0;
                int iHour = Integer.parseInt(hour);
                int iMinute = Integer.parseInt(minute);
                int iCentisecond = Integer.parseInt(centisecond);

                iHour *= 3600; // 시 -> 초
                iMinute *= 60; // 분 -> 초

                // Minutes and hours are not range-checked, so "00:75:00" gives 4500.
                ret = iHour + iMinute + iCentisecond;

                return ret;
            } else if (StringsKt.contains(time, ".", false)) {
                // Example: "12.75" gives 12, the fraction dropped.
                List results = StringsKt.split(time, new String[] { "." }, false, 0);
                String second = (String)results.get(0);
                String millisecond = (String)results.get(1);
                int ret = 0;
                // isDigitsOnly guards parseInt here, so a value like "a.5" gives 0 instead of
                // throwing.
                if (TextUtils.isDigitsOnly(second)) {
                    ret = Integer.parseInt(second);
                }

                return ret;
            } else if (TextUtils.isDigitsOnly(time)) {
                // isDigitsOnly does not check size, so digits beyond int range, such as
                // "99999999999", still throw NumberFormatException.
                return Integer.parseInt(time);
            } else {
                // Any other text, for example a negative number like "-5" or a word, falls through
                // to 0.
                return 0;
            }
        } else {
            return 0;
        }
    }

}
