/*
 * Lists twelve languages, each with an id equal to its ordinal, a three-letter code and an English
 * name, and maps an int back to its constant.
 */
package de.fraunhofer.iis.androidmpeghsdk.ui;

public enum MPEGHLanguage
{
  ENG(0,"eng","English"),
  GER(1,"ger","German"),
  FRE(2,"fre","French"),
  NOR(3,"nor","Norwegian"),
  CHI(4,"chi","Chinese"),
  SPA(5,"spa","Spanish"),
  ITA(6,"ita","Italian"),
  KOR(7,"kor","Korean"),
  RUS(8,"rus","Russian"),
  JPN(9,"jpn","Japanese"),
  SWE(10,"swe","Swedish"),
  POR(11,"por","Portuguese");

  /**
   * values() returns a new array on each call, so the array is built once and reused by
   * fromOrdinal.
   */
  private static final MPEGHLanguage[] allValues = values();
  private final int mID;
  private final String mShortString;
  private final String mLongString;

  MPEGHLanguage (int id, String shortString, String longString)
  {
    mID = id;
    mShortString = shortString;
    mLongString = longString;
  }

  public static MPEGHLanguage fromOrdinal (int n)
  {
    // An index of 12 or more maps to ENG, the entry at ordinal 0; a negative index is not checked
    // and throws ArrayIndexOutOfBoundsException.
    return allValues[n >= allValues.length ? 0 : n];
  }

  public int getID()
  {
    return mID;
  }

  public String getLongString()
  {
    return mLongString;
  }

  public String getShortString()
  {
    return mShortString;
  }
}
