/*
 * Converts between the decoder's XML OSD description and Java model objects, and builds the XML
 * action events sent back. parseXmlOSd clears the preset, audio-element and DRC lists, then walks
 * the document with a pull parser. On each recognised start tag it hands control to a parse
 * method, which reads attributes and nested tags up to the element's end tag and appends its
 * result. The uuid stored from AudioSceneConfig is later written into every generateXmlEvent
 * string. One parser and one StringBuilder are reused across calls through a lazily created single
 * instance.
 */
package de.fraunhofer.iis.androidmpeghsdk;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MPEGHXmlConverter {
    /**
     * Written as the uuid of generateGeneralXmlEvent output, in place of the uuid parsed from the
     * OSD.
     */
    public static final String GENERAL_UUID = "00000000-0000-0000-0000-000000000000";

    /**
     * Appended as a float, so every event starts with version="9.0".
     */
    private static final float UIMANAGER_VERSION = 9.0f;

    private static MPEGHXmlConverter mInstance = null;

    private final XmlPullParser mXmlParser;
    private final StringBuilder mStringBuilder;

    /**
     * Replaced whenever an AudioSceneConfig tag is parsed; parseXmlOSd does not reset it between
     * calls.
     */
    private String mUUID = "";
    private float mVersion = 0.0f;
    private boolean mConfigChanged = false;


    /**
     * Only the initial capacity of the reused builder; longer events still fit because the builder
     * grows.
     */
    private static final int MAX_XMLEVENT_SIZE = 500;

    /**
     * mValue is the number written as the actionType attribute of generated events.
     */
    public enum UI_EVENT_TYPE {
        RESET(0),
        DRC_SELECTED(10),
        TARGET_LOUDNESS(20),
        PRESET_SELECTED(30),
        ACCESSIBILITY_PREFERENCE(31),
        AUDIO_ELEMENT_MUTING_CHANGED(40),
        AUDIO_ELEMENT_PROMINENCE_LEVEL_CHANGED(41),
        AUDIO_ELEMENT_AZIMUTH_CHANGED(42),
        AUDIO_ELEMENT_ELEVATION_CHANGED(43),
        AUDIO_ELEMENT_SWITCH_SELECTED(60),
        AUDIO_ELEMENT_SWITCH_MUTING_CHANGED(61),
        AUDIO_ELEMENT_SWITCH_PROMINENCE_LEVEL_CHANGED(62),
        AUDIO_ELEMENT_SWITCH_AZIMUTH_CHANGED(63),
        AUDIO_ELEMENT_SWITCH_ELEVATION_CHANGED(64),
        AUDIO_LANGUAGE_SELECTED(70),
        INTERFACE_LANGUAGE_SELECTED(71),
        SET_GUID(90);

        public final int mValue;

        UI_EVENT_TYPE(int position) {
            mValue = position;
        }

        private boolean compare(int value) {
            return mValue == value;
        }

        /**
         * Linear search by mValue; an unknown id returns SET_GUID, e.g. getType(99) gives
         * SET_GUID.
         */
        public static UI_EVENT_TYPE getType(int id) {
            for (UI_EVENT_TYPE t : values()){
                if (t.compare(id)) {
                    return t;
                }
            }
            return SET_GUID;
        }

        /**
         * Indexes by declaration order, not by mValue: fromOrdinal(1) is DRC_SELECTED (value 10),
         * and an index outside 0..16 throws ArrayIndexOutOfBoundsException.
         */
        public static UI_EVENT_TYPE fromOrdinal(int index) {
            return values()[index];
        }
    }

    public static class UIPreset {
        public String label = "";
        public String description = "";
        public int id;
        public boolean isActive;
        public boolean isDefault;
        public boolean isAvailable;
        public String kindTable = "";
        public int kindTableCode = 0;
    }

    public static class Option {
        public String label = "";
        public String description = "";
        public int id;
        public boolean isDefault;
        public boolean isActive;
        public boolean isAvailable;
        public boolean isSelectable;
        public String kindTable = "";
        public int kindTableCode = 0;
    }

    public static class Property {
        public final String propname;
        public float minVal;
        public float maxVal;
        public float defVal;
        public float currVal;
        public boolean isActionAllowed;

        public Property(String propname) {
            this.propname = propname;
        }
    }

    /**
     * Models both plain audio elements and switches; only switches fill mOptions. A muting
     * property, when present, is inserted at index 0 of mProperties, ahead of the others.
     */
    public static class UIAudioElement {
        public final List<Property> mProperties = new ArrayList<>();
        public final List<Option> mOptions = new ArrayList<>();
        public String label = "";
        public String description = "";
        public int id;
        public boolean isSwitch;
        public boolean isActive;
        public boolean isDefault;
        public boolean isAvailable;
        public boolean isActionAllowed;
        public String kindTable = "";
        public int kindTableCode = 0;
    }

    private final List<UIPreset> mPresetsList = new ArrayList<>();
    private final List<UIAudioElement> mAudioElementsList = new ArrayList<>();
    private final List<Integer> mAvailableDRCEffects = new ArrayList<>();

    /**
     * Created on first use; if the parser cannot be created, the stack trace is printed and null
     * is returned, and the next call tries again.
     */
    public static MPEGHXmlConverter getInstance() {
        if (mInstance == null) {
            try {
                mInstance = new MPEGHXmlConverter();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    private MPEGHXmlConverter() throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Namespace awareness lets the parse methods look up attributes with a null namespace by
        // local name.
        factory.setNamespaceAware(true);
        mXmlParser = factory.newPullParser();

        mStringBuilder = new StringBuilder(MAX_XMLEVENT_SIZE);
    }

    /**
     * Entered with the parser on the audioElement start tag. id and isAvailable must be present;
     * isActive and isDefault are optional and stay false when missing.
     */
    private void parseAudioElement() throws XmlPullParserException, IOException {
        UIAudioElement audioElement = new UIAudioElement();
        audioElement.isSwitch = false;

        audioElement.id = Integer.parseInt(mXmlParser.getAttributeValue(null, "id"));
        audioElement.isAvailable = mXmlParser.getAttributeValue(null, "isAvailable").equals("true");
        String attr_isActive = mXmlParser.getAttributeValue(null, "isActive");
        if (attr_isActive != null) {
            audioElement.isActive = attr_isActive.equals("true");
        }
        audioElement.isActionAllowed = true;

        if (mXmlParser.getAttributeValue(null, "isDefault") != null) {
            audioElement.isDefault = mXmlParser.getAttributeValue(null, "isDefault").equals("true");
        }

        // nextTag moves to the next start or end tag and throws if it meets non-whitespace text.
        // The loop ends on the first tag named audioElement, which is this element's end tag.
        while (true) {
            mXmlParser.nextTag();
            if (mXmlParser.getName().equals("audioElement")) {
                break;
            }
            switch (mXmlParser.getName()) {
                case "customKind":
                    // Expects description directly inside customKind; its text becomes the label,
                    // and the following nextTag moves onto the description end tag.
                    mXmlParser.nextTag();
                    if (mXmlParser.getName().equals("description")) {
                        mXmlParser.next();
                        audioElement.label = mXmlParser.getText();

                        mXmlParser.nextTag();
                    }
                    break;
                case "kind":
                    if (mXmlParser.getAttributeValue(null, "table") != null) {
                        audioElement.kindTable = mXmlParser.getAttributeValue(null, "table");
                    }
                    if (mXmlParser.getAttributeValue(null, "code") != null) {
                        audioElement.kindTableCode = Integer.parseInt(mXmlParser.getAttributeValue(null, "code"));
                    }
                    break;
                case "mutingProp":
                    Property mutingProp = new Property(mXmlParser.getName());
                    // Muting values are booleans stored as 1 for "true" and 0 otherwise; min and
                    // max are left at 0.
                    mutingProp.defVal = mXmlParser.getAttributeValue(null, "def").equals("true") ? 1 : 0;
                    mutingProp.currVal = mXmlParser.getAttributeValue(null, "val").equals("true") ? 1 : 0;
                    mutingProp.isActionAllowed = mXmlParser.getAttributeValue(null, "isActionAllowed").equals("true");

                    audioElement.mProperties.add(0, mutingProp);
                    break;
                case "prominenceLevelProp":
                case "azimuthProp":
                case "elevationProp":
                    Property property = new Property(mXmlParser.getName());
                    property.minVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "min"));
                    property.maxVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "max"));
                    property.defVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "def"));
                    property.currVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "val"));
                    property.isActionAllowed = mXmlParser.getAttributeValue(null, "isActionAllowed").equals("true");

                    audioElement.mProperties.add(property);
                    break;
                // Unhandled tags skip the shared nextTag below, so the loop steps over them one
                // tag at a time.
                default:
                    continue;
            }
            // Steps over the end tag of the element just handled, so the next iteration starts on
            // a fresh tag.
            mXmlParser.nextTag();
        }

        // A label "Dialog\nClear speech" becomes label "Dialog" and description "Clear speech";
        // any lines after the second are dropped. A label without a newline splits into one part
        // and is kept unchanged.
        String[] labelText = audioElement.label.split("\n");
        if (labelText.length != 1) {
            audioElement.label = labelText[0];
            audioElement.description = labelText[1];
        }
        mAudioElementsList.add(audioElement);
    }

    /**
     * Entered on the audioElementSwitch start tag and runs until a tag with that name, its end
     * tag, is reached. Child audioElement tags become Options rather than entries in
     * mAudioElementsList.
     */
    private void parseAudioElementSwitch() throws XmlPullParserException, IOException {
        UIAudioElement asw = new UIAudioElement();
        asw.isSwitch = true;

        asw.id = Integer.parseInt(mXmlParser.getAttributeValue(null, "id"));
        asw.isAvailable = mXmlParser.getAttributeValue(null, "isAvailable").equals("true");
        asw.isActionAllowed = mXmlParser.getAttributeValue(null, "isActionAllowed").equals("true");

        mXmlParser.nextTag();
        while (!mXmlParser.getName().equals("audioElementSwitch")) {
            if (mXmlParser.getName().equals("customKind")) {
                mXmlParser.nextTag();
                if (mXmlParser.getName().equals("description")) {
                    mXmlParser.next();
                    asw.label = mXmlParser.getText();

                    mXmlParser.nextTag();
                }
                // The extra nextTag steps over the customKind end tag, so together with the loop's
                // nextTag both the description and customKind end tags are consumed.
                mXmlParser.nextTag();
            } else if (mXmlParser.getName().equals("kind")) {  // Kind
                if (mXmlParser.getAttributeValue(null, "table") != null) {
                    asw.kindTable = mXmlParser.getAttributeValue(null, "table");
                }
                if (mXmlParser.getAttributeValue(null, "code") != null) {
                    asw.kindTableCode = Integer.parseInt(mXmlParser.getAttributeValue(null, "code"));
                }
            } else if (mXmlParser.getName().equals("prominenceLevelProp") || mXmlParser.getName().equals("azimuthProp") || mXmlParser.getName().equals("elevationProp")) {
                // Property
                Property property = new Property(mXmlParser.getName());
                property.minVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "min"));
                property.maxVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "max"));
                property.defVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "def"));
                property.currVal = Float.parseFloat(mXmlParser.getAttributeValue(null, "val"));
                property.isActionAllowed = mXmlParser.getAttributeValue(null, "isActionAllowed").equals("true");

                asw.mProperties.add(property);
                mXmlParser.nextTag();
            } else if (mXmlParser.getName().equals("mutingProp")) {
                Property mutingProp = new Property(mXmlParser.getName());
                mutingProp.defVal = mXmlParser.getAttributeValue(null, "def").equals("true") ? 1 : 0;
                mutingProp.currVal = mXmlParser.getAttributeValue(null, "val").equals("true") ? 1 : 0;
                mutingProp.isActionAllowed = mXmlParser.getAttributeValue(null, "isActionAllowed").equals("true");

                asw.mProperties.add(0, mutingProp);
                mXmlParser.nextTag();
            } else if (mXmlParser.getName().equals("audioElement") && (mXmlParser.getEventType() == XmlPullParser.START_TAG)) {
                Option option = new Option();
                option.id = Integer.parseInt(mXmlParser.getAttributeValue(null, "id"));
                option.isActive = mXmlParser.getAttributeValue(null, "isActive").equals("true");
                option.isDefault = mXmlParser.getAttributeValue(null, "isDefault").equals("true");
                option.isAvailable = mXmlParser.getAttributeValue(null, "isAvailable").equals("true");
                // isSelectable defaults to true when the attribute is missing, while isActive,
                // isDefault and isAvailable must be present.
                option.isSelectable = true;
                if (mXmlParser.getAttributeValue(null, "isSelectable") != null) {
                    option.isSelectable = mXmlParser.getAttributeValue(null, "isSelectable").equals("true");
                }
                while (true) {
                    // inside audioElementSwitch
                    mXmlParser.nextTag();
                    if (mXmlParser.getName().equals("audioElement")) {
                        break;
                    }
                    if (mXmlParser.getName().equals("customKind")) {  // CustomKind
                        mXmlParser.nextTag();
                        if (mXmlParser.getName().equals("description")) {  // Description
                            mXmlParser.next();
                            option.label = mXmlParser.getText();

                            mXmlParser.nextTag();
                        }
                    } else if (mXmlParser.getName().equals("kind")) {  // Kind
                        if (mXmlParser.getAttributeValue(null, "table") != null) {
                            option.kindTable = mXmlParser.getAttributeValue(null, "table");
                        }
                        if (mXmlParser.getAttributeValue(null, "code") != null) {
                            option.kindTableCode = Integer.parseInt(mXmlParser.getAttributeValue(null, "code"));
                        }
                    } else {
                        continue;
                    }
                    mXmlParser.nextTag();
                }
                String[] labelText = option.label.split("\n");
                if (labelText.length != 1) {
                    option.label = labelText[0];
                    option.description = labelText[1];
                }
                asw.mOptions.add(option);
            }
            // Advances past the tag just handled; for a kind tag this is its end tag.
            mXmlParser.nextTag();
        }

        String[] labelText = asw.label.split("\n");
        if (labelText.length != 1) {
            asw.label = labelText[0];
            asw.description = labelText[1];
        }

        mAudioElementsList.add(asw);
    }

    /**
     * Updates mConfigChanged only when the attribute exists, so a missing attribute keeps the
     * value from an earlier parse.
     */
    private void parseConfigChanged() {
        String attr_config = mXmlParser.getAttributeValue(null, "configChanged");
        if (attr_config != null) {
            mConfigChanged = attr_config.equals("true");
        }
    }

    /**
     * Collects the index attribute of each drcSetEffectAvailable start tag, in document order,
     * until the DRCInfo end tag.
     */
    private void parseDRCInfo() throws XmlPullParserException, IOException {
        int event;
        String name;
        do {
            event = mXmlParser.nextTag();
            name = mXmlParser.getName();
            if (name.equals("DRCInfo")) {
                break;
            }

            if (event == XmlPullParser.START_TAG && mXmlParser.getName().equals("drcSetEffectAvailable")) {
                int index = Integer.parseInt(mXmlParser.getAttributeValue(null, "index"));

                mAvailableDRCEffects.add(index);
            }
        } while (true);
    }

    /**
     * Entered on the preset start tag; id, isActive, isDefault and isAvailable must all be
     * present. The loop ends on the preset end tag.
     */
    private void parsePreset() throws XmlPullParserException, IOException {
        UIPreset preset = new UIPreset();
        preset.id = Integer.parseInt(mXmlParser.getAttributeValue(null,"id"));
        preset.isActive = mXmlParser.getAttributeValue(null,"isActive").equals("true");
        preset.isDefault = mXmlParser.getAttributeValue(null, "isDefault").equals("true");
        preset.isAvailable = mXmlParser.getAttributeValue(null,"isAvailable").equals("true");

        do {
            int event = mXmlParser.nextTag();
            if (mXmlParser.getName().equals("preset")) {
                break;
            }
            if (event == XmlPullParser.START_TAG && mXmlParser.getName().equals("customKind")) {
                event = mXmlParser.nextTag();
                // If customKind does not open with a description, the loop continues from the tag
                // just read without the extra nextTag.
                if (event != XmlPullParser.START_TAG || !mXmlParser.getName().equals("description")) {
                    continue;
                }
                mXmlParser.next();
                preset.label = mXmlParser.getText();
            } else if (event == XmlPullParser.START_TAG && mXmlParser.getName().equals("kind")) {
                // Unlike audio elements, a kind tag without table or code resets these fields to
                // "" and 0.
                preset.kindTable = mXmlParser.getAttributeValue(null, "table") != null ? mXmlParser.getAttributeValue(null, "table") : "";
                if (mXmlParser.getAttributeValue(null, "code") != null) {
                    preset.kindTableCode = Integer.parseInt(mXmlParser.getAttributeValue(null, "code"));
                } else {
                    preset.kindTableCode = 0;
                }
            } else {
                continue;
            }
            mXmlParser.nextTag();
        } while (true);

        // splitting the label into label and description
        String[] labelText = preset.label.split("\n");
        if (labelText.length != 1) {
            preset.label = labelText[0];
            preset.description = labelText[1];
        }

        mPresetsList.add(preset);
    }

    private void parseUUID() {
        // Overwritten on every AudioSceneConfig tag; a missing uuid attribute stores null, which
        // would then appear as uuid="null" in generateXmlEvent output.
        mUUID = mXmlParser.getAttributeValue(null, "uuid");
    }

    private void parseVersion() {
        String attr_version = mXmlParser.getAttributeValue(null, "version");
        if (attr_version != null) {
            mVersion = Float.parseFloat(attr_version);
        }
    }

    /**
     * Builds an event that targets no particular element. paramObj must be a Float for
     * TARGET_LOUDNESS, a String for the language events and an Integer for DRC_SELECTED and
     * ACCESSIBILITY_PREFERENCE; paramInt is written only for the language events. For
     * TARGET_LOUDNESS with 5.0f the result is <ActionEvent version="9.0" uuid="…" actionType="20"
     * paramFloat="5.0" />.
     */
    public String generateGeneralXmlEvent(UI_EVENT_TYPE eventType, int paramInt, Object paramObj) {
        // The builder is shared by both generate methods; clearing it first stops text from the
        // previous event leaking in.
        mStringBuilder.delete(0, mStringBuilder.length());
        mStringBuilder.append("<ActionEvent version=\"").append(UIMANAGER_VERSION).append("\"");
        mStringBuilder.append(" uuid=\"").append(GENERAL_UUID).append("\"");
        mStringBuilder.append(" actionType=\"").append(eventType.mValue).append("\"");

        // Event types not listed get only the version, uuid and actionType attributes.
        switch (eventType) {
            case TARGET_LOUDNESS:
                mStringBuilder.append(" paramFloat=\"").append((Float) paramObj).append("\"");
                break;
            case INTERFACE_LANGUAGE_SELECTED:
            case AUDIO_LANGUAGE_SELECTED:
                mStringBuilder.append(" paramText=\"").append((String) paramObj).append("\"");
                mStringBuilder.append(" paramInt=\"").append(paramInt).append("\"");
                break;
            case DRC_SELECTED:
            case ACCESSIBILITY_PREFERENCE:
                mStringBuilder.append(" paramInt=\"").append((int) paramObj).append("\"");
                break;
        }
        mStringBuilder.append(" />");
        return mStringBuilder.toString();
    }


    /**
     * Builds an event for one element or preset using the uuid from the last parsed OSD. The id is
     * zero-padded to three digits: AUDIO_ELEMENT_AZIMUTH_CHANGED with id 3 and 30.0f gives
     * actionType="42" paramInt="003" paramFloat="30.0".
     */
    public String generateXmlEvent(UI_EVENT_TYPE eventType, int id, Object paramObj) {
        mStringBuilder.delete(0, mStringBuilder.length());
        mStringBuilder.append("<ActionEvent version=\"").append(UIMANAGER_VERSION).append("\"");
        mStringBuilder.append(" uuid=\"").append(mUUID).append("\"");
        mStringBuilder.append(" actionType=\"").append(eventType.mValue).append("\"");
        mStringBuilder.append(" paramInt=\"").append(String.format(Locale.US,"%03d",id)).append("\"");

        switch (eventType) {
            case AUDIO_ELEMENT_MUTING_CHANGED:
            case AUDIO_ELEMENT_SWITCH_MUTING_CHANGED:
                // paramObj must be a Boolean here, otherwise the cast throws ClassCastException.
                mStringBuilder.append(" paramBool=\"").append((boolean) paramObj).append("\"");
                break;
            case PRESET_SELECTED:
                break;
            default:
                // Any other type writes paramObj's string form as paramFloat, so for example RESET
                // would also receive a paramFloat attribute.
                mStringBuilder.append(" paramFloat=\"").append(paramObj).append("\"");
                break;
        }

        mStringBuilder.append(" />");
        return mStringBuilder.toString();
    }

    /**
     * Returns the internal list itself, so a later parseXmlOSd call clears and refills what the
     * caller holds; the same holds for getPresets and getAudioElements.
     */
    public List<Integer> getAvailableDRCEffects() {
        return mAvailableDRCEffects;
    }

    public List<UIPreset> getPresets() {
        return mPresetsList;
    }

    /**
     * Only the three lists are cleared; uuid, version and configChanged keep earlier values unless
     * the new XML sets them. A parse failure part-way leaves the lists partly filled.
     */
    public void parseXmlOSd(String xmlOSd) throws XmlPullParserException, IOException {
        mPresetsList.clear();
        mAudioElementsList.clear();
        mAvailableDRCEffects.clear();

        mXmlParser.setInput(new StringReader(xmlOSd));
        int eventType = mXmlParser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                // Each parse method returns with the parser on its element's end tag, so the
                // next() below resumes after that element. Tags nested in an element are therefore
                // not seen by this switch.
                switch (mXmlParser.getName()) {
                    case "DRCInfo":
                        parseDRCInfo();
                        break;
                    case "preset":
                        parsePreset();
                        break;
                    case "AudioSceneConfig":
                        parseUUID();
                        parseVersion();
                        parseConfigChanged();
                        break;
                    case "audioElement":
                        parseAudioElement();
                        break;
                    case "audioElementSwitch":
                        parseAudioElementSwitch();
                        break;
                }
            }
            eventType = mXmlParser.next();
        }
    }

    public List<UIAudioElement> getAudioElements() {
        return mAudioElementsList;
    }

    public String getUUID() {
        return mUUID;
    }

}
