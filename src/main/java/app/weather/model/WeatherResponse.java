/*
 * Read-only holder for one weather reply: coordinates, a list of conditions, main readings, wind,
 * clouds, system data, and string fields such as name, id, dt, cod, base and visibility. Nothing
 * in the class assigns the private fields, so each getter returns null until they are filled from
 * outside it.
 */
package app.weather.model;

import weather2.Clouds;
import weather2.Coord;
import weather2.Main;
import weather2.Sys;
import weather2.Weather2;
import weather2.Wind;

import java.util.List;

public final class WeatherResponse {
    public static final int $stable = 8;
    private String base;
    private Clouds clouds;
    private String cod;
    private Coord coord;
    private String dt;
    private String id;
    private Main main;
    private String name;
    private Sys sys;
    private String visibility;
    private List<Weather2> weather;
    private Wind wind;

    public final Coord getCoord() {
        return this.coord;
    }

    public final String getBase() {
        return this.base;
    }

    public final List<Weather2> getWeather() {
        // Returns the stored list itself, not a copy, so a change made through one caller is seen
        // by every other reader.
        return this.weather;
    }

    public final String getVisibility() {
        return this.visibility;
    }

    public final Main getMain() {
        return this.main;
    }

    public final String getId() {
        return this.id;
    }

    public final Wind getWind() {
        return this.wind;
    }

    public final Clouds getClouds() {
        return this.clouds;
    }

    public final String getDt() {
        return this.dt;
    }

    public final Sys getSys() {
        return this.sys;
    }

    public final String getCod() {
        return this.cod;
    }

    public final String getName() {
        return this.name;
    }
}
