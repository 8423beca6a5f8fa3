/*
 * Lists effects, each with an id equal to its ordinal, a display name and a separate value that
 * differs from the id for DIALOG (5) and GENERAL (6).
 */
package de.fraunhofer.iis.androidmpeghsdk.ui;

public enum MPEGHDRCEffectID
{
  NONE(0,0,"None"),
  NIGHT(1,1,"Late Night"),
  NOISY(2,2,"Noisy Environment"),
  DIALOG(3,5,"Dialog Enhancement"),
  GENERAL(4,6,"General Compression");

  private static final MPEGHDRCEffectID[] allValues = values();
  private final int mID;
  private final int mValue;
  private final String mString;

  MPEGHDRCEffectID (int id, int value, String string)
  {
    mID = id;
    mValue = value;
    mString = string;
  }

  public static MPEGHDRCEffectID fromOrdinal (int n)
  {
    // An index of 5 or more falls back to NONE; a negative index is not checked and throws
    // ArrayIndexOutOfBoundsException.
    return allValues[n >= allValues.length ? 0 : n];
  }

  public int getID()
  {
    return mID;
  }

  public String getString()
  {
    return mString;
  }

  public int getValue()
  {
    return mValue;
  }
}
