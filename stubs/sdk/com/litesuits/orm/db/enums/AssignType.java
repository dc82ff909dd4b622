// Stand-in for LiteOrm's AssignType (an ORM that can't be had here): the database assigns the key.
package com.litesuits.orm.db.enums;

public enum AssignType { AUTO_INCREMENT }
