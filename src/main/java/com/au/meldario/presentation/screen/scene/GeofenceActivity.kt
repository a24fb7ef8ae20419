/*
 * Shows a map screen for choosing where a scene's geofence sits and how large it is, then hands
 * the edited geofence back to the caller as an activity result. The geofence comes in through the
 * launching intent, and every edit writes straight into its location fields. Tapping "next"
 * snapshots the map and opens the name screen. A confirmed name from that screen is stored on the
 * geofence, returned with RESULT_OK, and the screen closes. The map view receives each lifecycle
 * callback from this activity.
 */
package com.au.meldario.presentation.screen.scene

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setOnBackPressedAction
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivityGeofenceBinding
import com.au.gartanix.model.SceneGeofence
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GeofenceActivity : BaseActivity() {
    private lateinit var binding: ActivityGeofenceBinding
    var mMap: GoogleMap? = null

    private var lastMarker: Marker? = null
    var lastCircle: Circle? = null
    /**
     * Acts only on RESULT_OK with data present. The "name" extra is asserted non-null, so a result
     * without it throws.
     */
    private val startSetGeofenceNameActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { data ->
                    data.getStringExtra("name")!!.let {
                        saveGeofence(it)
                        back()
                    }
                }
            }
        }

    /**
     * Read from the launching intent on every access, and throws if the extra is absent.
     */
    val geofence: SceneGeofence
        get() = intent.getParcelableExtra<SceneGeofence>(GEOFENCE)!!

    companion object {
        const val GEOFENCE = "geofence"

        /**
         * The extra is only added when a geofence is given.
         */
        fun callOn(
            context: Context,
            geofence: SceneGeofence? = null
        ) = Intent(context.applicationContext, GeofenceActivity::class.java).apply {
            geofence?.let {
                putExtra(GEOFENCE, geofence)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_geofence, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                back()
            }
            R.id.action_next -> {
                setName()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tries the GPS last known fix first and falls back to the network provider. If neither has a
     * fix, no marker is placed and the geofence coordinates stay as they were.
     */
    private fun startMeasurments() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location != null) {
            setLocationToMap(location.latitude, location.longitude)
            return
        }

        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
            setLocationToMap(it.latitude, it.longitude)
        }
    }

    /**
     * Jumps the camera without animation and places no marker, so the map has a view before a real
     * location is applied.
     */
    private fun setupLocation() {
        // Default camera position before any location is applied
        val centerLat = 35.681295
        val centerLong = 139.766271

        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(centerLat, centerLong))
            .zoom(16f)
            .build()

        mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Coordinates are written to the geofence as strings before the map check, so a location is
     * recorded even when no map is ready yet.
     */
    private fun setLocationToMap(lat: Double, lng: Double) {
        geofence.location.latitude = lat.toString()
        geofence.location.longitude = lng.toString()

        val map = mMap ?: return
        // Removing the previous marker and circle keeps at most one of each on the map.
        lastMarker?.remove()
        lastCircle?.remove()
        lastMarker = map.addMarker(MarkerOptions()
            .position(LatLng(lat, lng))
            .flat(true)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin))
            .anchor(0.5f, 0.5f)
            .title("ここを中心にする"))

        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(lat, lng))
            .zoom(16f)
            .build()

        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        // Circle radius comes from the geofence's current radius, so a long-press keeps whatever
        // size the seek bar last set.
        val options = CircleOptions()
            .center(LatLng(lat, lng))
            .strokeColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .fillColor(ContextCompat.getColor(this, R.color.geofence_stroke))
            .radius(geofence.location.radius.toDouble())

        lastCircle = map.addCircle(options)
    }

    /**
     * The snapshot is asynchronous, and the name screen opens only inside its callback. If the map
     * is not ready yet, nothing opens.
     */
    private fun setName() {
        HomeApp.instance.analyticsSender.sendEventTracking("シーン場所設定", "タップ", "次へ")

        val snapshotReadyCallback = GoogleMap.SnapshotReadyCallback { bitmap ->
            startActivitySlideIn(SetGeofenceNameActivity.callOn(applicationContext, bitmap, geofence.name), startSetGeofenceNameActivityForResult)
            overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left)
        }
        mMap?.snapshot(snapshotReadyCallback)
    }

    /**
     * The result intent carries the same geofence, now holding the new name, under the GEOFENCE
     * key.
     */
    private fun saveGeofence(name: String) {
        geofence.name = name
        val intent = Intent()
        intent.putExtra(GEOFENCE, geofence)
        setResult(RESULT_OK, intent)
        back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeofenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            binding.toolbar.actionbarTitle.text = "シーン設定"
        }

        // MapView needs the activity lifecycle forwarded to it, here and in onStart, onResume,
        // onPause, onStop and onDestroy.
        binding.map.onCreate(savedInstanceState)
        // Runs once the map is ready, so mMap stays null until then and map-dependent calls before
        // that point do nothing.
        binding.map.getMapAsync { googleMap ->
            mMap = googleMap
            googleMap.uiSettings.isZoomControlsEnabled = true
            googleMap.isMyLocationEnabled = false
            googleMap.uiSettings.isCompassEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.setMapColorScheme(0)
            googleMap.setOnMapClickListener {
                Toast.makeText(baseContext, "長押しすると条件の位置を設定できます", Toast.LENGTH_LONG).show()
            }
            googleMap.setOnMapLongClickListener {
                setLocationToMap(it.latitude, it.longitude)
            }

            // Sets the default view first, then replaces it if a location is applied. Either
            // coordinate being exactly 0.0 counts as unset. For example, latitude 0.0 with
            // longitude 10.0 falls through to the device location. The string coordinates must
            // parse as doubles or this throws.
            setupLocation()
            val latitude = geofence.location.latitude.toDouble()
            val longitude = geofence.location.longitude.toDouble()
            if (latitude != 0.0 && longitude != 0.0) {
                setLocationToMap(latitude, longitude)
            } else {
                startMeasurments()
            }
        }

        // Each progress step corresponds to 100 of radius, starting at 100
        binding.seekBar.progress = (geofence.location.radius / 100) - 1
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress 0 maps to radius 100 and progress 4 maps to 500. This inverts the mapping
            // used to set the initial progress.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                geofence.location.radius = (progress + 1) * 100

                HomeApp.instance.analyticsSender.sendEventTracking("シーン場所設定", "スライド", "距離", listOf(
                    FirebaseCustomDimension(geofence.location.radius.toString())
                ))
                DebugLog.d("radius", geofence.location.radius.toString())

                // Only the circle is redrawn; the marker stays where it is. The circle is centred
                // on the coordinates stored in the geofence, not on the marker object.
                mMap?.let { map ->
                    lastCircle?.remove()
                    val options = CircleOptions()
                        .center(LatLng(geofence.location.latitude.toDouble() , geofence.location.longitude.toDouble()))
                        .strokeColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                        .fillColor(ContextCompat.getColor(applicationContext, R.color.geofence_stroke))
                        .radius(geofence.location.radius.toDouble())
                    lastCircle = map.addCircle(options)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        setOnBackPressedAction {
            back()
        }
    }
    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        // The map is paused before the activity's own onPause, mirroring onResume where it is
        // resumed after.
        binding.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.map.onStop()
    }

    override fun onDestroy() {
        // The map is destroyed before the activity tears down.
        binding.map.onDestroy()
        super.onDestroy()
    }

    /**
     * Sets the slide-out transition right after finishing, so closing animates in the opposite
     * direction to the slide-in used when opening the name screen.
     */
    private fun back() {
        finishSlideOut()
        overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right)
    }
}
