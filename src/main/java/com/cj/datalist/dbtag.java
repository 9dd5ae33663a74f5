/*
 * Gives a read-only view of one row of a page-scope result: vData holds one Object[] per row, and
 * vMetaData holds a name and a type per column in turn.
 */
package com.cj.datalist;

import java.util.Vector;

public class dbtag {
  private Vector vMetaData;
  private Vector vData;

  private int current = 0;

  public dbtag(Vector v, Vector m) {
    vData = v;
    vMetaData = m;
  }

  // dbtag methods

  public int size() { return vData.size(); }

  /**
   * Columns count from 1; out-of-range indexes give null, and a null value gives "null".
   */
  public String getColumn(int index) {
    Object[] row = (Object[]) vData.elementAt(current);

    if (index <= 0 || index > row.length)
        return null;

    return "" + row[index - 1];
  }

  public String getColumnName(int index) {
    // Name of column i sits at 2*(i-1), type at 2*i-1; for meta [n1, t1, n2, t2], column 2 reads
    // n2 and t2.
    if (index <= 0 || 2*index > vMetaData.size())
        return "";

    return (String) vMetaData.elementAt(2*(index-1));
  }

  public String getColumnType(int index) {
    if (index <= 0 || 2*index > vMetaData.size())
        return "";

    return (String) vMetaData.elementAt(2*index - 1);
  }

  public int getColumnCount() {
    // Takes its count from the first row; an empty data Vector throws
    // ArrayIndexOutOfBoundsException.
    Object[] row = (Object[]) vData.elementAt(0);
    return row.length;
  }

  public void setCurrent(int i) { current = i - 1; }

}
