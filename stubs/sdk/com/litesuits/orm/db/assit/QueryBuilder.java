// Stand-in for LiteOrm's QueryBuilder (an ORM that can't be had here): a class and a where clause whose arguments are bound as parameters.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> type;
    public String where;
    public String[] whereArgs;

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    public QueryBuilder<T> where(String where, String[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }
}
