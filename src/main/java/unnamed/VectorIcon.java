package unnamed;

/**
 * The app's line icons, each drawn by VectorIconPainter on a 24-unit grid.
 */
public enum VectorIcon {
    TEAM,
    WRENCH,
    BOX,
    CHART,
    SETTINGS,
    ADD,
    CHEVRON_RIGHT,
    BACK,
    PHONE,
    CHECK
}
