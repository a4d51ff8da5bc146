/*
 * Turns a set of table groups into one JSON message. tableGroups maps a key string to a list of
 * TableGroup. toJson writes the version, then one object per key, whose fields are the group
 * names, each holding an array with one comma-separated text line per table row. Because the map
 * is a ConcurrentHashMap, iteration is weakly consistent: entries added while toJson runs may or
 * may not appear, and no exception is thrown.
 */
package adcolony.internal;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionSnapshot
{
  /**
   * toJson casts each key to String and each value to an ArrayList of TableGroup, so any other
   * type stored here fails there with a ClassCastException.
   */
  public final ConcurrentHashMap tableGroups = new ConcurrentHashMap();
  public final int version;

  public SessionSnapshot(int v)
  {
    this.version = v;
  }

  public final JsonMessage toJson()
  {
    JsonMessage out = new JsonMessage();
    JsonMessage.putInt(this.version, out, "version");
    for (Map.Entry entry : (Set<Map.Entry>) tableGroups.entrySet())
    {
      JsonMessage group_json = new JsonMessage();
      // Each group in the list becomes one field of group_json named by the group's name, holding
      // that table's rows.
      for (TableGroup table_group : (ArrayList<TableGroup>) entry.getValue())
      {
        JsonArrayMessage rowList = new JsonArrayMessage();
        {
          String separator = ",";
          {
            TableData table = table_group.table;
            char delim = separator.charAt(0);
            {
              // each row becomes one comma-separated line
              ArrayList lst = new ArrayList();
              // Rows come out in list order, and an empty table gives an empty array.
              for (int row = 0; row < ((List) table.rows).size(); row++)
              {
                String line = null;
                if (row >= 0 && row < ((List) table.rows).size())
                {
                  ContentValues values = (ContentValues) ((List) table.rows)
                                    .get(row);
                  StringBuilder sb = new StringBuilder();
                  // Cells are looked up by column name in the row's ContentValues. The separator
                  // follows every column except the last, so no comma trails. For example, columns
                  // a (type 3) and b with a row {a: x, b: 5} give "x" in quotes, then ,5. A
                  // missing value is written as the text null, and a table with no columns gives
                  // an empty line.
                  for (int col = 0; col < ((List) table.columns).size(); col++)
                  {
                    // columns of type 3 are written in quotes
                    if (col >= 0 && col < ((List) table.columns).size() && ((ColumnDef) ((List) table.columns).get(col)).type == 3)
                    {
                      ((StringBuilder) sb).append("\"");
                      ((StringBuilder) sb).append(values.get(table.columnName(col)));
                      ((StringBuilder) sb).append("\"");
                    }
                    else
                    {
                      ((StringBuilder) sb).append(values
                        .getAsString(table.columnName(col)));
                    }
                    ((StringBuilder) sb).append(
                      (col == ((List) table.columns).size() - 1) ?
                      "" : Character.toString((char) delim));
                  }
                  line = ((StringBuilder) sb).toString();
                }
                lst.add(line);
              }
              for (String text : (ArrayList<String>) lst)
              {
                rowList.add(text);
              }
            }
          }
        }
        JsonMessage.putArray(group_json,table_group.name,rowList);
      }
      // Each key of the map becomes a field of the result holding that key's group object.
      JsonMessage.putObject(out, (String) entry.getKey(), group_json);
    }
    return out;
  }
}
