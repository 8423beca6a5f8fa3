/*
 * Builds a symbol file name from a native library name, an ABI and a symbol path, joined by
 * hyphens.
 */
package util.nativesymbols;

import com.google.firebase.crashlytics.buildtools.ndk.NativeSymbolGenerator;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils;

public final class NativeLibraryNames {

  static {
    String[] suffixes = NativeSymbolGenerator.SYMBOL_FILE_SUFFIXES;
  }

  public static String formatSymbolFileName(String libName, String abi, String symbolPath) {
    String nameWithoutExtension = FilenameUtils.removeExtension(libName);
    // Only a leading lib is cut: libfoo.so with arm64-v8a and sym gives foo-arm64-v8a-sym.
    if (nameWithoutExtension.startsWith("lib")) {
      nameWithoutExtension = nameWithoutExtension.substring(3);
    }
    return String.format("%s-%s-%s", nameWithoutExtension, abi, symbolPath);
  }
}
