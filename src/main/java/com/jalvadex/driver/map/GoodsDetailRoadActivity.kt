/*
 * Draws a recorded route on a Baidu map after the activity's layout has been set. Track points
 * come from the shared list `GoodsDetailActivity.pmsLocusInfo`, so that list must be filled before
 * this screen opens. Each point is converted from GPS (WGS84) coordinates to Baidu's coordinate
 * system. The converted points become a polyline, a start marker and the map's centre.
 */
package com.jalvadex.driver.map

import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.activity.GoodsDetailActivity
import com.jalvadex.driver.base.BaseActivity

class GoodsDetailRoadActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_road
    }

     override  fun init() {
         QMUIStatusBarHelper.setStatusBarLightMode(context)

         val top_title = findViewById<TextView>(R.id.top_title)
         top_title.text = "轨迹"

         val top_back = findViewById<LinearLayout>(R.id.top_back)
         top_back.setOnClickListener {
             finish()
         }

         // `!!` throws if the launching intent has no "loadWeight" extra.
         val loadWeight = intent.getStringExtra("loadWeight")
         if(loadWeight!!.contains("T")){
             loadWeight.replace("T", "")

         }
        var list=ArrayList<LatLng>()
        for (p in GoodsDetailActivity.pmsLocusInfo){
            list.add(wgs84ToBd09(p.lon.toDouble(),p.lat.toDouble()))
        }
        if (list.isEmpty()) return
        //绘制轨迹
        var mOverlayOptions = PolylineOptions().width(10).color(0xAAFF0000.toInt()).points(list)
        // The start marker takes the first track point; an empty track has returned above.
        // zIndex 10 draws the icon above the polyline.
        var build = MarkerOptions().position(
            wgs84ToBd09(GoodsDetailActivity.pmsLocusInfo[0].lon.toDouble(),GoodsDetailActivity.pmsLocusInfo[0].lat.toDouble())).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start)).zIndex(10)
        // Only the centre is set here, so the zoom level stays as it was.
        val builder: MapStatus.Builder = MapStatus.Builder()
        //设置中心点
        builder.target(
            wgs84ToBd09(GoodsDetailActivity.pmsLocusInfo[0].lon.toDouble(),GoodsDetailActivity.pmsLocusInfo[0].lat.toDouble()))
        // Each `findViewById` call looks up the same `MapView`. The marker and the polyline are
        // added after the map has been centred.
        findViewById<MapView>(R.id.map).map.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        findViewById<MapView>(R.id.map).map.addOverlay(build)
        findViewById<MapView>(R.id.map).map.addOverlay(mOverlayOptions)
    }

     /**
      * `LatLng` takes latitude first, so the arguments are swapped when the point is built. The
      * source type is `GPS`, and no target type is set, so `convert()` returns the converter's
      * default Baidu coordinates.
      */
     fun  wgs84ToBd09(longitude:Double,latitude:Double):LatLng{

        var sourceLatLng = LatLng(latitude, longitude)
        var converter = CoordinateConverter()
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord(sourceLatLng)
        var desLatLng = converter.convert()
        return desLatLng
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
