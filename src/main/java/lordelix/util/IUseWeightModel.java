package lordelix.util;

public interface IUseWeightModel {
    void readModel(boolean time20f);
}
