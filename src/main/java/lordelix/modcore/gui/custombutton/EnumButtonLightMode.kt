package lordelix.modcore.gui.custombutton

/**
 * How a mode button is lit: off, standing by (armed) or on (engaged).
 */
enum class EnumButtonLightMode {
    OFF,
    /**
     * Unlike OFF and ON this name is in mixed case, so any lookup by name must match it exactly.
     */
    StandBy,
    ON
}
