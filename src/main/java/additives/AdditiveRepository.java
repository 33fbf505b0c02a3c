/*
 * Maps the app's filter and sort preferences onto additive queries: one lookup by id or by code,
 * and paged listing and searching.
 */
package additives;

import app.preferences.FilterMode;
import app.preferences.SortOrder;

import androidx.paging.PagingSource;

public interface AdditiveRepository {
    Object findAdditive(String id, String code, kotlin.coroutines.Continuation<? super Additive> continuation);
    PagingSource<Integer, Additive> listPagedFiltered(FilterMode filter, SortOrder sortOrder);
    PagingSource<Integer, Additive> searchAdditives(String input, FilterMode filter);
}
