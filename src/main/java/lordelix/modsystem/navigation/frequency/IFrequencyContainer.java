package lordelix.modsystem.navigation.frequency;

/**
 * 周波数を持つTileEntityのためのマーカーinterface
 */
public interface IFrequencyContainer {

}
