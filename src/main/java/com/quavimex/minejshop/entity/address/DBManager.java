/*
 * Loads a province, city and district region table from a bundled SQLite file and nests it into
 * Province, City and District objects. The database-opening method copies the asset into the app
 * data directory on first use, query(database) reads every vn_region_pcd row as a flat
 * WhereEntity, and initPCD turns that list into the tree. initPCD relies on row positions: rows 0
 * to 33 are provinces, the city scan covers rows 34 to 379 and the district scan starts at row
 * 379. Within each group, children must be contiguous and in the same order as their parents.
 */
package com.quavimex.minejshop.entity.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private String DB_NAME = "vannart_city.db"; // 保存的数据库文件名
    private Context mContext;

    public DBManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the database in the app's data directory (dataDir, the same place as
     * "/data/data/" + packagename on a device). If the file is missing, it first copies the
     * "vennart.db" asset there. A failed copy is only printed, and openOrCreateDatabase then opens
     * or creates the file anyway.
     */
    public SQLiteDatabase DBManager(String packagename) {
        String DB_PATH = mContext.getApplicationInfo().dataDir + "/" + DB_NAME;
        String dbFile = DB_PATH;
        File f = new File(dbFile);
        Log.i("FAN", "DBManager: ...."+dbFile + "   " +f.exists());
        if (!(f.exists())) {
            try {
                InputStream is = mContext.getAssets().open("vennart.db"); // 欲导入的数据库
                // Writing to a .tmp file and renaming it afterwards means an interrupted copy
                // never leaves a partial file under the final name, so the next call sees the
                // database missing and copies it again.
                FileOutputStream fos = new FileOutputStream(dbFile + ".tmp");
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at the end of the stream; each pass writes only the count bytes
                // actually read.
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                is.close();
                fos.close();
                new File(dbFile + ".tmp").renameTo(f);

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        return SQLiteDatabase.openOrCreateDatabase(dbFile, null);

    }

    /**
     * 组装省市区街道数据
     * @param columns   数据集
     * @return      返回列表集合
     */
    public  ArrayList<Province> initPCD(List<WhereEntity> columns){
        ArrayList<Province> list = new ArrayList<>();
        // These row counters carry over between iterations, so each province's city scan and each
        // city's district scan resume where the previous one stopped.
        int city_index = 0;//city行帮助
        int district_index = 0;//district行帮助

        for (int i = 0; i < 34; i++){

            Province p = new Province();
            WhereEntity a_p = columns.get(i);
            p.setId(a_p.getId());
            p.setName(a_p.getName());
            p.setParent_id(a_p.getParent_id());
            p.setLevel(a_p.getLevel());

            List<City> cities = new ArrayList<>();
            // Example: if province id 1 owns rows 34 to 36, row 37's different parent_id stores
            // those three cities, city_index becomes 3 and the next province starts scanning at
            // row 37. A province's cities are stored only when such a differing row stops the
            // scan.
            for (int j = 34+city_index; j < 380; j++){
                WhereEntity a_c = columns.get(j);
                if (a_c.getParent_id() != p.getId()) {//查询到最后一条市数据
                    p.setCities(cities);
                    break;
                }
                City city = new City();
                city.setId(a_c.getId());
                city.setName(a_c.getName());
                city.setParent_id(a_c.getParent_id());
                city.setLevel(a_c.getLevel());

                city_index++;//city集合 行标
                List<District> districts = new ArrayList<>();
                // Uses the same resumption scheme as the city scan, offset from row 379 and
                // running to the end of the list.
                for (int c = 379 + district_index; c < columns.size(); c++) { //遍历地区
                    WhereEntity a_d = columns.get(c);
                    // A parent change ends the district list; the table's last row ends it after
                    // being added.
                    if (a_d.getParent_id() != city.getId()) {
                        city.setDistricts(districts);
                        break;
                    }
                    District district = new District();
                    district.setId(a_d.getId());
                    district.setName(a_d.getName());
                    district.setParent_id(a_d.getParent_id());
                    district.setLevel(a_d.getLevel());

                    districts.add(district);

                    district_index++;//district集合 行标
                    if (c == columns.size() - 1) city.setDistricts(districts);

                }

                cities.add(city);



            }
            list.add(p);

        }
        // The provinces at list indexes 31 to 33 have their scanned cities replaced by one
        // placeholder city with id -1 and a blank name, which holds one placeholder district, also
        // with id -1.
        for (int i = 31; i < 34; i++){

            Province p = list.get(i);
            List<City> c = new ArrayList<>();
            City city = new City();
            city.setId(-1);
            city.setName("  ");
            List<District> districts = new ArrayList<>();
            District district = new District();
            district.setId(-1);
            district.setName("   ");
            districts.add(district);
            city.setDistricts(districts);
            c.add(city);

            p.setCities(c);
        }
        return list;
    }

    /**
     * Returns a region built from the first matching row, or null when no row matches; the
     * requested columns must include id, name, parent_id and level, since each is looked up by
     * name.
     */
    public  WhereEntity query(SQLiteDatabase database, String[] columns, String selection, String[] selectArg) {
        Cursor c = database.query("vn_region_pcd", columns, selection, selectArg, null, null, null);
        int id ;
        String name;
        int parent_id;
        int level;
        WhereEntity region = null;
        if(c.moveToFirst()){
            Log.i("FAN", "query: ....");
            id = c.getInt(c.getColumnIndex("id"));
            name = c.getString(c.getColumnIndex("name"));
            parent_id = c.getInt(c.getColumnIndex("parent_id"));
            level = c.getInt(c.getColumnIndex("level"));
            region = new WhereEntity();
            region.setId(id);
            region.setName(name);
            region.setParent_id(parent_id);
            region.setLevel(level);
            c.moveToNext();
            c.close();
        }
        return region;
    }

    /**
     * Returns every row in the order the cursor yields them, which initPCD's positional scans
     * depend on; an empty table gives an empty list.
     */
    public  List<WhereEntity> query(SQLiteDatabase database) {
        Cursor c = database.query("vn_region_pcd", null, null, null, null, null, null);
        int id ;
        String name;
        int parent_id;
        int level;
        List<WhereEntity> result = new ArrayList<>();
        while (c.moveToNext()) {
            WhereEntity w1 = new WhereEntity();
            id = c.getInt(c.getColumnIndex("id"));
            name = c.getString(c.getColumnIndex("name"));
            parent_id = c.getInt(c.getColumnIndex("parent_id"));
            level = c.getInt(c.getColumnIndex("level"));
            w1 = new WhereEntity();
            w1.setId(id);
            w1.setName(name);
            w1.setParent_id(parent_id);
            w1.setLevel(level);

            result.add(w1);
        }
        c.close();
        return result;
    }
}
