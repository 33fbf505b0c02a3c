package additives;

import p0.u0_2;

public interface AdditiveDao {
    Object findById(int id, v6.d_2<? super Additive> continuation);

    Object findByCode(String code, v6.d_2<? super Additive> continuation);

    /**
     * sortIndex and sort take 0 to 3, matching the ORDER BY cases in the implementation.
     */
    u0_2<Integer, Additive> listPaged(int sortIndex);

    u0_2<Integer, Additive> searchPaged(final String input);

    u0_2<Integer, Additive> listPagedByAnimal(int animal, int sort);
}
