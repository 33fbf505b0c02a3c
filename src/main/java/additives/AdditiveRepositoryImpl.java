/*
 * Translates FilterMode and SortOrder choices into AdditiveDao calls. Sort orders become the 0 to
 * 3 index that the DAO's ORDER BY keys test. The three narrowing filter modes become animal values
 * 0, 1 and 2, while SHOW_ALL uses the unfiltered queries.
 */
package additives;

import app.preferences.FilterMode;
import app.preferences.SortOrder;

import kotlin.jvm.internal.Intrinsics;

import androidx.paging.PagingSource;

import kotlin.NoWhenBranchMatchedException;

@SuppressWarnings("unchecked")
public final class AdditiveRepositoryImpl implements AdditiveRepository {

    private final AdditiveDao dao;

    public AdditiveRepositoryImpl(AdditiveDao additiveDao) {
        Intrinsics.checkNotNullParameter(additiveDao, "additiveDao");
        this.dao = additiveDao;
    }

    /**
     * The numbers must match the CASE terms in AdditiveDaoImpl: 0 id ascending, 1 id descending, 2
     * name ascending, 3 name descending. Any constant not listed throws
     * NoWhenBranchMatchedException.
     */
    private final int toSortIndex(SortOrder sortOrder) {
        switch (sortOrder) {
            case SORT_ASC_NO:
                return 0;
            case SORT_DSC_NO:
                return 1;
            case SORT_ASC_NAME:
                return 2;
            case SOR_DSC_NAME:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A non-null id wins and code is then ignored, so findAdditive("42", "E100") looks up id 42.
     * Integer.parseInt throws NumberFormatException for text such as "42a" or " 42". With a null
     * id the lookup goes by code, and a null code finds nothing.
     */
    public Object findAdditive(String id, String code, kotlin.coroutines.Continuation<? super Additive> continuation) {
       if(id == null) {
          return dao.findByCode(code, continuation);
       } else {
           int convertedId = Integer.parseInt(id);
           return dao.findById(convertedId, continuation);
       }
    }

    public PagingSource<Integer, Additive> listPagedFiltered(FilterMode filterMode, SortOrder sortOrder) {
        Intrinsics.checkNotNullParameter(filterMode, "filter");
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        // The sort index is computed before the filter switch, so an unmapped sort order throws
        // even for SHOW_ALL.
        int sortIndex = toSortIndex(sortOrder);
        switch (filterMode) {
            case SHOW_ALL:
                return dao.listPaged(sortIndex);
            case SHOW_VEGAN:
                return dao.listPagedByAnimal(0, sortIndex);
            case SHOW_NOT_VEGAN:
                return dao.listPagedByAnimal(1, sortIndex);
            case SHOW_MAYBE_VEGAN:
                return dao.listPagedByAnimal(2, sortIndex);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public PagingSource<Integer, Additive> searchAdditives(String input, FilterMode filterMode) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(filterMode, "filter");
        // The same animal values as listPagedFiltered.
        switch (filterMode) {
            case SHOW_ALL:
                return dao.searchPaged(input);
            case SHOW_VEGAN:
                return dao.searchPagedByAnimal(input, 0);
            case SHOW_NOT_VEGAN:
                return dao.searchPagedByAnimal(input, 1);
            case SHOW_MAYBE_VEGAN:
                return dao.searchPagedByAnimal(input, 2);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
