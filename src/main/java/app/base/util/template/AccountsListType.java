package app.base.util.template;

import com.google.gson.reflect.TypeToken;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import java.util.List;

/**
 * Gson type of a template's accounts_db.json: a list of AccountsTable.
 */
public final class AccountsListType extends TypeToken<List<AccountsTable>> {
}
