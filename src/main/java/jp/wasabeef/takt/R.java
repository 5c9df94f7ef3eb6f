package jp.wasabeef.takt;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int takt_fps = 2131231126;

    private id() {
    }
  }

  public static final class layout {
    public static final int stage = 2131427447;

    private layout() {
    }
  }
}
