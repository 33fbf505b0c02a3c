package additives;

import app.preferences.FilterMode;
import app.preferences.SortOrder;

import p0.u0_2;

/**
 * In AdditiveRepositoryImpl, id takes precedence and code is used only when id is null.
 */
public interface AdditiveRepository {
    Object findAdditive(String id, String code, v6.d_2<? super Additive> continuation);
    u0_2<Integer, Additive> listPagedFiltered(FilterMode filter, SortOrder sortOrder);
    u0_2<Integer, Additive> searchAdditives(String input, FilterMode filter);
}
