/*
 * Contract with one method, readModel, which takes a boolean flag.
 */
package lordelix.util;

public interface IUseWeightModel {
    void readModel(boolean useWeightModel);
}
