/*
 * Immutable pair of two non-null strings, kept in the order given.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class TokenPair {
  public final String first;
  public final String second;

  public TokenPair(@NotNull String first, @NotNull String second) {
    this.first = first;
    this.second = second;
  }
}
