/*
 * Builds request URLs for a cloud video service's REST endpoints and hands each request to a small
 * helper object for that area, such as accounts, devices, event and full-time recordings,
 * products, payments, contracts, device bindings and sharing. Most public methods follow one path:
 * they join the stored base URL with a fixed path and any id or query values, create a fresh
 * helper, optionally load it with body fields through a setter, and then call the helper's request
 * method with the URL, the caller's token and the caller's listener. The only state the methods
 * share is baseUrl, which a constructor sets and nothing in the class writes afterwards. The page
 * methods and queryEventNextList instead take a complete URL from the caller and skip the base
 * URL.
 */
package com.tutk.vsaas.v3;

import android.util.Log;

import com.tutk.vsaas.v3.account.Account;
import com.tutk.vsaas.v3.archiveslist.ArchivesList;
import com.tutk.vsaas.v3.contract.Contract;
import com.tutk.vsaas.v3.contract.PlanContract;
import com.tutk.vsaas.v3.device.Device;
import com.tutk.vsaas.v3.devicebinding.DeviceBinding;
import com.tutk.vsaas.v3.devicetype.DeviceType;
import com.tutk.vsaas.v3.domain.Domain;
import com.tutk.vsaas.v3.eventrecording.EventRecording;
import com.tutk.vsaas.v3.eventtypes.EventType;
import com.tutk.vsaas.v3.fulltimerecording.FullTimeRecording;
import com.tutk.vsaas.v3.invoice.Invoice;
import com.tutk.vsaas.v3.payment.Payment;
import com.tutk.vsaas.v3.paymenttype.PaymentType;
import com.tutk.vsaas.v3.product.Product;
import com.tutk.vsaas.v3.producttype.ProductType;
import com.tutk.vsaas.v3.share.Share;
import com.tutk.vsaas.v3.util.AddDeviceResult;

import java.util.Set;

/**
 * Holds nothing per request: every call builds its own URL string and its own helper object, so
 * nothing from one call reaches the next through this instance.
 */
public class VS3Method {
    /**
     * Prefix for every URL built here except those of the page methods and queryEventNextList.
     * Each appended path starts with "/", so a base value that ends in "/" would produce a doubled
     * slash after the host part.
     */
    private String baseUrl;

    /**
     * Uses a fixed gateway address, so callers who need another host must use the String
     * constructor.
     */
    public VS3Method(){
        baseUrl = "https://ws-gateway.example";
    }

    /**
     * Stores the value unchecked. A null here makes Java string concatenation produce URLs that
     * begin with the text "null".
     */
    public VS3Method(String url){
        baseUrl = url;
    }

    /**
     * Reads the vendor-services entry under the account path. The Domain helper receives the
     * finished URL, the token and the listener, and nothing else.
     */
    public void getDomain(String jwToken, Domain.OnDomainResp onDomainResp){
        String url = baseUrl + "/api/v1/account/vendorservices/";
        Domain domain = new Domain();
        domain.getDomain(url, jwToken, onDomainResp);
    }

    /**
     * Lists accounts from the collection path, whose trailing slash is kept. The listener type is
     * the plural OnAccountsResp, not the single-account one.
     */
    public void getAccounts(String jwToken, Account.OnAccountsResp onAccountsResp){
        String url = baseUrl + "/api/v1/accounts/";
        Account account = new Account();
        account.getAccounts(url, jwToken, onAccountsResp);
    }

    /**
     * The int id is concatenated as decimal text between slashes, so id 42 gives baseUrl +
     * "/api/v1/accounts/42/".
     */
    public void getAccountDetail(String jwToken, int id, Account.OnAccountResp onAccountResp){
        String url = baseUrl + "/api/v1/accounts/" + id + "/";
        Account account = new Account();
        account.getAccountDetail(url, jwToken, onAccountResp);
    }

    /**
     * Uses the same per-id URL as getAccountDetail. content must be given to the new helper
     * through setAccountInfo before updateAccount runs, because the helper is created empty on the
     * line above.
     */
    public void updateAccount(String jwToken, int id, String content, Account.OnAccountResp onAccountResp){
        String url = baseUrl + "/api/v1/accounts/" + id + "/";
        Account account = new Account();
        account.setAccountInfo(content);
        account.updateAccount(url, jwToken, onAccountResp);
    }

    /**
     * Targets the profile path rather than a per-id account path. No password value passes through
     * this method: the helper gets only the URL, the token and a list-style OnAccountsResp
     * listener.
     */
    public void changeAccountPwd(String jwToken, Account.OnAccountsResp resp) {
        String url = baseUrl + "/api/v1/account/profile/";
        Account account = new Account();
        account.changeAccountPwd(url, jwToken, resp);
    }

    /**
     * Lists device types from the collection path that addDeviceType also posts to.
     */
    public void listDeviceTypes(String jwToken, DeviceType.OnDeviceTypesResp onDeviceTypesResp){
        String url = baseUrl + "/api/v1/device/types/";
        DeviceType deviceType = new DeviceType();
        deviceType.listDeviceTypes(url, jwToken, onDeviceTypesResp);
    }

    /**
     * The four descriptive strings reach the helper only through setDevType, which has to run
     * before addDeviceType on the same fresh object.
     */
    public void addDeviceType(String jwToken, String type, String description, String modelName, String vendorName, DeviceType.OnDeviceTypeResp onDeviceTypeResp){
        String url = baseUrl + "/api/v1/device/types/";
        DeviceType deviceType = new DeviceType();
        deviceType.setDevType(type, description, modelName, vendorName);
        deviceType.addDeviceType(url, jwToken, onDeviceTypeResp);
    }

    /**
     * The device value is appended raw after "?device=" with no URL encoding, so a value
     * containing "&", "#" or a space changes the query that is sent.
     */
    public void queryDeviceType(String jwToken, String deviceType, DeviceType.OnDeviceTypeResp onDeviceTypeResp){
        String url = baseUrl + "/api/v1/device/types/?device=" + deviceType;
        DeviceType deviceType_ = new DeviceType();
        deviceType_.queryDeviceType(url, jwToken, onDeviceTypeResp);
    }

    /**
     * The target is chosen by the device query parameter, not by a path id, while the new field
     * values travel through setDevType. Both must be set before updateDeviceType is called.
     */
    public void updateDeviceType(String jwToken, String deviceUid, String type, String description, String modelName, String vendorName, DeviceType.OnDeviceTypeResp onDeviceTypeResp){
        String url = baseUrl + "/api/v1/device/types/?device=" + deviceUid;
        DeviceType deviceType_ = new DeviceType();
        deviceType_.setDevType(type, description, modelName, vendorName);
        deviceType_.updateDeviceType(url, jwToken, onDeviceTypeResp);
    }

    /**
     * Uses the same query-parameter form as queryDeviceType, with uuid as the device value. No
     * body is set.
     */
    public void deleteDeviceType(String jwToken, String uuid,  DeviceType.OnDeviceTypeResp onDeviceTypeResp){
        String url = baseUrl + "/api/v1/device/types/?device=" + uuid;
        DeviceType deviceType = new DeviceType();
        deviceType.deleteDeviceType(url, jwToken, onDeviceTypeResp);
    }

    /**
     * Lists every device for the token's account. The result goes to the plural OnDevicesResp
     * listener.
     */
    public void listDevices(String jwToken, Device.OnDevicesResp resp) {
        String url = baseUrl + "/api/v1/devices/";
        Device device = new Device();
        device.listDevices(url, jwToken, resp);
    }

    /**
     * setDev stores the uuid, the name and the numeric type id on the fresh helper before
     * addDevice posts. The listener here is AddDeviceResult rather than a Device callback.
     */
    public void addDevice(String jwToken, String uuid, String name, int typeId, AddDeviceResult onHttpResp) {
        String url = baseUrl + "/api/v1/devices/";
        Device device = new Device();
        device.setDev(uuid,name, typeId);
        device.addDevice(url, jwToken, onHttpResp);
    }

    /**
     * Looks the device up by query parameter, whereas deleteDevice and updateDevice put the uuid
     * into the path.
     */
    public void queryDevice(String jwToken, String deviceUuid, Device.OnDeviceResp onDeviceResp){
        String url = baseUrl + "/api/v1/devices/?device=" + deviceUuid;
        Device device = new Device();
        device.queryDevice(url, jwToken, onDeviceResp);
    }

    /**
     * The uuid becomes a path segment with a trailing slash, e.g. uuid "A1" gives baseUrl +
     * "/api/v1/devices/A1/".
     */
    public void deleteDevice(String jwToken, String uuid, Device.OnDeviceResp onDeviceResp){
        String url = baseUrl + "/api/v1/devices/" + uuid + "/";
        Device device = new Device();
        device.deleteDevice(url, jwToken, onDeviceResp);
    }

    /**
     * Only the name comes from the caller, so the type-id slot of setDev is filled with 0. The
     * uuid appears both in the path and in the helper's fields.
     */
    public void updateDevice(String jwToken, String uuid, String name, Device.OnDeviceResp onDeviceResp){
        String url = baseUrl + "/api/v1/devices/" + uuid + "/";
        Device device = new Device();
        device.setDev(uuid, name, 0);
        device.updateDevice(url, jwToken, onDeviceResp);
    }

    /**
     * Lists devices shared with this account. It uses the same plural listener type as
     * listDevices, so one handler can serve both lists.
     */
    public void queryShareDevice(String jwToken, Device.OnDevicesResp resp){
        String url = baseUrl + "/api/v1/device/shared/";
        Device device = new Device();
        device.queryShareDevice(url, jwToken, resp);
    }

    /**
     * Lists event types. The path string, including its empty segment, is sent exactly as written.
     */
    public void listEventTypes(String jwToken, EventType.OnEventTypesResp onEventTypesResp){
        String url = baseUrl + "/api/v1/event//types/";
        EventType eventType = new EventType();
        eventType.listEventTypes(url, jwToken, onEventTypesResp);
    }

    /**
     * deviceName is appended unencoded after "?device=". The listener is the single-item
     * OnEventTypeResp.
     */
    public void queryEventType(String jwToken, String deviceName, EventType.OnEventTypeResp onEventTypeResp){
        String url = baseUrl + "/api/v1/event//types/?device=" + deviceName;
        EventType eventType = new EventType();
        eventType.queryEventType(url, jwToken, onEventTypeResp);
    }

    /**
     * Builds a time-window query for general events. For example, device "cam1" with start 1000,
     * end 2000 and noPage true gives baseUrl +
     * "/api/v1/event/generals/?device=cam1&start_time=1000&end_time=2000&no_page=1".
     */
    public void listEventRecordings(String jwToken,
                                    String deviceName,
                                    long startTime,
                                    long endTime,
                                    boolean noPage,
                                    EventRecording.OnRecordingsResp resp){
        String url = baseUrl + "/api/v1/event/generals/?device=" + deviceName;
        // Both branches append the same start and end pair, and only the true branch adds
        // "&no_page=1". With noPage false the server's default paging applies, and further pages
        // are fetched through pageEventRecordings.
        if(noPage)
            url += "&start_time=" + startTime + "&end_time=" + endTime + "&no_page=1";
        else
            url += "&start_time=" + startTime + "&end_time=" + endTime;

        // The list call goes through listEventRecordings on the helper, the same method that
        // pageEventRecordings reuses with a caller-supplied URL.
        EventRecording eventRecording = new EventRecording();
        eventRecording.listEventRecordings(url, jwToken, resp);
    }

    //注意僅供返回base分頁使用
    public boolean pageEventRecordings(String jwToken, String baseUrl,  EventRecording.OnRecordingsResp resp){
        // The parameter named baseUrl hides the field of the same name, so the URL is used exactly
        // as passed and nothing is prefixed to it.
        EventRecording eventRecording = new EventRecording();
        // A true result only means the helper call returned without throwing
        // IllegalArgumentException. It says nothing about the outcome of the request, which
        // reaches resp. Other runtime exceptions are not caught and reach the caller.
        try {
            eventRecording.listEventRecordings(baseUrl, jwToken, resp);
            return true;
        }catch (IllegalArgumentException e){
            Log.d("VS3Method","[IllegalArgumentException]"+e );
            return false;
        }
    }

    /**
     * Same query shape and noPage handling as listEventRecordings, but under the shared_event
     * path, for devices shared with the account. It reuses the EventRecording helper and the same
     * listener type, so one result handler can serve own and shared events.
     */
    public void listShareEvent(String jwToken,
                               String deviceName,
                               long startTime,
                               long endTime,
                               boolean noPage,
                               EventRecording.OnRecordingsResp resp){
        String url = baseUrl + "/api/v1/shared_event/generals/?device=" + deviceName;
        if(noPage)
            url += "&start_time=" + startTime + "&end_time=" + endTime + "&no_page=1";
        else
            url += "&start_time=" + startTime + "&end_time=" + endTime;

        EventRecording eventRecording = new EventRecording();
        eventRecording.listEventRecordings(url, jwToken, resp);
    }

    /**
     * Has no noPage argument and appends "&no_page=1" every time. For example, device "cam1" from
     * 10 to 20 gives "...shared_event/fulltimes/?device=cam1&start_time=10&end_time=20&no_page=1".
     */
    public void listShareFulltime(String jwToken,
                                  String deviceName,
                                  long startTime,
                                  long endTime,
                                  FullTimeRecording.OnFullTimesResp resp){
        String url = baseUrl + "/api/v1/shared_event/fulltimes/?device=" + deviceName;

        url += "&start_time=" + startTime + "&end_time=" + endTime + "&no_page=1";

        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.listFullTimeRecordings(url, jwToken, resp);
    }

    /**
     * Mirrors listFullTimeTags with the shared_event prefix. The noPage flag only decides whether
     * "&no_page=1" follows the time range.
     */
    public void listShareFulltimeTag(String jwToken,
                                     String deviceName,
                                     long startTime,
                                     long endTime,
                                     boolean noPage,
                                     FullTimeRecording.OnFullTimesResp resp){
        String url = baseUrl + "/api/v1/shared_event/fulltimetags/?device=" + deviceName;
        if(noPage)
            url += "&start_time=" + startTime + "&end_time=" + endTime + "&no_page=1";
        else
            url += "&start_time=" + startTime + "&end_time=" + endTime;

        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.listFullTimeTags(url, jwToken, resp);
    }

    /**
     * Appends only the time range and never no_page, so shared archives come back with the
     * server's default paging.
     */
    public void listShareArchive(String jwToken,
                                 String deviceName,
                                 long startTime,
                                 long endTime,
                                 ArchivesList.OnArchivesResp resp){
        String url = baseUrl + "/api/v1/shared_event/archives/?device=" + deviceName;
        url += "&start_time=" + startTime + "&end_time=" + endTime;

        ArchivesList archivesList = new ArchivesList();
        archivesList.listArchivesList(url, jwToken, resp);
    }

    //注意僅供返回base分頁使用
    public boolean pageFulltimesTag(String jwToken, String baseUrl, FullTimeRecording.OnFullTimesResp resp){
        // As in the other page methods, the baseUrl parameter hides the field and is used
        // unchanged. false is returned only when listFullTimeTags throws IllegalArgumentException,
        // which is logged at debug level.
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        try {
            fullTimeRecording.listFullTimeTags(baseUrl, jwToken, resp);
            return true;
        }catch (IllegalArgumentException e){
            Log.d("VS3Method","[IllegalArgumentException]"+e );
            return false;
        }
    }



    /**
     * setRecording loads the device name, event time, trigger type and client reference id before
     * addEventRecording posts to the collection path. The time is passed through with no unit
     * conversion.
     */
    public void addEventRecording(String jwToken,
                                  String deviceName,
                                  long eventTimeMS,
                                  String triggerType,
                                  String clientRefId,
                                  EventRecording.OnRecordingResp resp){
        String url = baseUrl + "/api/v1/event/generals/";
        EventRecording eventRecording = new EventRecording();
        eventRecording.setRecording(deviceName, eventTimeMS, triggerType, clientRefId);
        eventRecording.addEventRecording(url, jwToken, resp);
    }

    /**
     * Queries general events by device only, with no time range, using the single-record listener
     * and the helper's queryEventRecordings method.
     */
    public void queryEventRecording(String jwToken,
                                    String deviceName,
                                    EventRecording.OnRecordingResp resp){
        String url = baseUrl + "/api/v1/event/generals/?device=" + deviceName;
        EventRecording eventRecording = new EventRecording();
        eventRecording.queryEventRecordings(url, jwToken, resp);
    }

    /**
     * The device is named only in the query string. An empty string fills the device-name slot of
     * setRecording, while the time, trigger type and reference id go into the helper's fields.
     */
    public void updateEventRecording(String jwToken,
                                     String deviceName,
                                     long eventTimeMS,
                                     String triggerType,
                                     String clientRefId,
                                     EventRecording.OnRecordingResp resp){
        String url = baseUrl + "/api/v1/event/generals/?device=" + deviceName;

        EventRecording eventRecording = new EventRecording();
        eventRecording.setRecording("", eventTimeMS, triggerType, clientRefId);
        eventRecording.updateEventRecordings(url, jwToken, resp);
    }

    /**
     * The eventId string becomes a path segment with a trailing slash, e.g. "77" gives
     * "/api/v1/event/generals/77/".
     */
    public void deleteEventRecording(String jwToken,
                                     String eventId,
                                     EventRecording.OnRecordingResp resp){
        String url = baseUrl + "/api/v1/event/generals/" + eventId + "/";
        EventRecording eventRecording = new EventRecording();
        eventRecording.deleteEventRecording(url, jwToken, resp);
    }

    /**
     * Same as listEventRecordings without a noPage choice: only the time range is appended, so
     * archived results follow the server's default paging.
     */
    public void listEventArchivedRecordings(String jwToken,
                                            String deviceName,
                                            long startTime,
                                            long endTime,
                                            EventRecording.OnRecordingsResp resp){
        // Archived events live under "event/archived/generals", a different path from the live
        // "event/generals" list.
        String url = baseUrl + "/api/v1/event/archived/generals/?device=" + deviceName;
        url += "&start_time=" + startTime + "&end_time=" + endTime ;

        EventRecording eventRecording = new EventRecording();
        eventRecording.listEventRecordings(url, jwToken, resp);
    }
    //注意僅供返回base分頁使用
    public boolean pageEventArchivedRecordings(String jwToken, String baseUrl,  EventRecording.OnRecordingsResp resp){
        // Takes a full URL in place of the field value because the parameter hides it. This is the
        // paging counterpart of listEventArchivedRecordings, with the same true or false meaning
        // as pageEventRecordings.
        EventRecording eventRecording = new EventRecording();
        try {
            eventRecording.listEventRecordings(baseUrl, jwToken, resp);
            return true;
        }catch (IllegalArgumentException e){
            Log.d("VS3Method","[IllegalArgumentException]"+e );
            return false;
        }


    }



    /**
     * Mirrors updateEventRecording under the archived path: the device goes in the query, and an
     * empty device name is passed to setRecording.
     */
    public void updateEventArchivedRecording(String jwToken,
                                             String deviceName,
                                             long eventTimeMS,
                                             String triggerType,
                                             String clientRefId,
                                             EventRecording.OnRecordingResp resp){
        String url = baseUrl + "/api/v1/event/archived/generals/?device=" + deviceName;

        EventRecording eventRecording = new EventRecording();
        eventRecording.setRecording("", eventTimeMS, triggerType, clientRefId);
        eventRecording.updateEventRecordings(url, jwToken, resp);
    }

    /**
     * Deletes one archived event by id in the path. It uses the same helper method as
     * deleteEventRecording, and only the URL differs.
     */
    public void deleteEventArchivedRecording(String jwToken,
                                             String eventId,
                                             EventRecording.OnRecordingResp resp){
        String url = baseUrl + "/api/v1/event/archived/generals/" + eventId + "/";
        EventRecording eventRecording = new EventRecording();
        eventRecording.deleteEventRecording(url, jwToken, resp);
    }

    /**
     * Lists archive entries through the ArchivesList helper under "event/archives", with only the
     * time range appended.
     */
    public void listEventArchived(String jwToken,String deviceName,long startTime,long endTime,ArchivesList.OnArchivesResp resp){
        String url = baseUrl + "/api/v1/event/archives/?device=" + deviceName;
        url += "&start_time=" + startTime + "&end_time=" + endTime ;

        ArchivesList archivesList = new ArchivesList();
        archivesList.listArchivesList(url, jwToken, resp);
    }

    //注意僅供返回base分頁使用
    public boolean pageEventArchived(String jwToken, String baseUrl,  ArchivesList.OnArchivesResp resp){
        // Paging counterpart of listEventArchived. The URL parameter is used as given, and only
        // IllegalArgumentException from the helper turns into a false result.
        ArchivesList archivesList = new ArchivesList();
        try {
            archivesList.listArchivesList(baseUrl, jwToken, resp);
            return true;
        }catch (IllegalArgumentException e){
            Log.d("VS3Method","[IllegalArgumentException]"+e );
            return false;
        }
    }

    /**
     * Uses the same device query URL as queryEventRecording, but calls queryRecordingList, which
     * takes a CloudEventCallback instead of an EventRecording listener.
     */
    public void queryEventRecordingList(String jwToken,
                                        String deviceName,
                                        CloudEventCallback callback){
        String url = baseUrl + "/api/v1/event/generals/?device=" + deviceName;
        EventRecording eventRecording = new EventRecording();
        eventRecording.queryRecordingList(url, jwToken, callback);
    }

    /**
     * lastRecord is used as the whole request URL, with no base prefix and no device query added,
     * so it must already be a complete address.
     */
    public void queryEventNextList(String jwToken,
                                   String deviceName,
                                   String lastRecord,
                                   CloudEventCallback callback) {
        EventRecording eventRecording = new EventRecording();
        eventRecording.queryRecordingList(lastRecord , jwToken, callback);
    }

    /**
     * Always requests the unpaged form: the time range is followed by "&no_page=1" on every call.
     */
    public void listFullTimeRecordings(String jwToken,
                                       String deviceName,
                                       long startTime,
                                       long endTime,
                                       FullTimeRecording.OnFullTimesResp resp){
        String url = baseUrl + "/api/v1/event/fulltimes/?device=" + deviceName;

        url += "&start_time=" + startTime + "&end_time=" + endTime + "&no_page=1";

        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.listFullTimeRecordings(url, jwToken, resp);
    }

    //注意僅供返回的base分頁使用
    public boolean pageFullTimeRecordings(String jwToken,
                                             String baseUrl,
                                             FullTimeRecording.OnFullTimesResp resp){
        // Writes the full URL, device query included, to the debug log before the request, and
        // unlike the other page methods it does this even when the call then succeeds.
        Log.d("VS3Method","[pageFullTimeRecordings]" + baseUrl);
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        try {
            fullTimeRecording.listFullTimeRecordings(baseUrl, jwToken, resp);
            return true;
        }catch (IllegalArgumentException e){
            Log.d("VS3Method","[IllegalArgumentException]"+e );
            return false;
        }
    }

    /**
     * setFullTime receives the device name with the start and end times before
     * addFullTimeRecording posts to the collection path.
     */
    public void addFullTimeRecordings(String jwToken,
                                      String deviceName,
                                      long startTime,
                                      long endTime,
                                      FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/fulltimes/";
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.setFullTime(deviceName, startTime, endTime);
        fullTimeRecording.addFullTimeRecording(url, jwToken, resp);
    }

    /**
     * Queries full-time recordings by device alone, with no time window, using the single-result
     * listener.
     */
    public void queryFullTimeRecordings(String jwToken,
                                        String deviceName,
                                        FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/fulltimes/?device=" + deviceName;
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.queryFullTimeRecording(url, jwToken, resp);
    }

    /**
     * Deletion is selected by the device query parameter, not by a record id in the path, unlike
     * deleteFullTimeTags.
     */
    public void deleteFullTimeRecordings(String jwToken,
                                         String deviceName,
                                         FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/fulltimes/?device=" + deviceName;
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.deleteFullTimeRecording(url, jwToken, resp);
    }

    /**
     * The same noPage rule as listEventRecordings applies: true adds "&no_page=1" after the time
     * range, and false leaves paging to the server, with pageFulltimesTag used for later pages.
     */
    public void listFullTimeTags(String jwToken,
                                 String deviceName,
                                 long startTime,
                                 long endTime,
                                 boolean noPage,
                                 FullTimeRecording.OnFullTimesResp resp){
        String url = baseUrl + "/api/v1/event/fulltimetags/?device=" + deviceName;
        if(noPage)
            url += "&start_time=" + startTime + "&end_time=" + endTime + "&no_page=1";
        else
            url += "&start_time=" + startTime + "&end_time=" + endTime;

        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.listFullTimeTags(url, jwToken, resp);
    }

    /**
     * Uses setFullTime with an event time and a duration in seconds as a double, where
     * addFullTimeRecordings passes an end time, before addFullTimeTag posts.
     */
    public void addFullTimeTags(String jwToken,
                                String deviceName,
                                long eventTimeMS,
                                double tipDurationInSec,
                                FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/fulltimetags/";
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.setFullTime(deviceName, eventTimeMS, tipDurationInSec);
        fullTimeRecording.addFullTimeTag(url, jwToken, resp);
    }

    /**
     * Looks tags up by device query, with no time range and no paging flags.
     */
    public void queryFullTimeTags(String jwToken,
                                  String deviceName,
                                  FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/fulltimetags/?device=" + deviceName;
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.queryFullTimeTag(url, jwToken, resp);
    }

    /**
     * The tag id becomes a path segment with a trailing slash under "event/fulltimetags".
     */
    public void deleteFullTimeTags(String jwToken,
                                   String fullTagId,
                                   FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/fulltimetags/" + fullTagId + "/";
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.deleteFullTimeTag(url, jwToken, resp);
    }

    /**
     * Same helper call as deleteFullTimeTags, but under the "event/archived/fulltimetags" path.
     */
    public void deleteArchivsFullTimeTags(String jwToken,
                                   String fullTagId,
                                   FullTimeRecording.OnFullTimeResp resp){
        String url = baseUrl + "/api/v1/event/archived/fulltimetags/" + fullTagId + "/";
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.deleteFullTimeTag(url, jwToken, resp);
    }
    /**
     * Shares its URL with queryFullTimeRecordings but routes the result through queryFullTimeList
     * and a CloudEventCallback.
     */
    public void queryFullTimeList(String jwToken,
                                  String uuid,
                                  CloudEventCallback callback) {
        String url = baseUrl + "/api/v1/event/fulltimes/?device=" + uuid;
        FullTimeRecording fullTimeRecording = new FullTimeRecording();
        fullTimeRecording.queryFullTimeList(url, jwToken, callback);
    }

    /**
     * Lists product types from the collection path that addProductType also posts to.
     */
    public void listProductTypes(String jwToken, ProductType.OnProductTypesResp resp){
        String url = baseUrl + "/api/v1/product/types/";
        ProductType productType = new ProductType();
        productType.listProductTypes(url, jwToken, resp);
    }

    /**
     * setType must load the name and description before addProductType, because the helper is
     * created empty.
     */
    public void addProductType(String jwToken, String name, String description, ProductType.OnProductTypeResp resp) {
        String url = baseUrl + "/api/v1/product/types/";
        ProductType productType = new ProductType();
        productType.setType(name, description);
        productType.addProductType(url, jwToken, resp);
    }

    /**
     * The id string is appended after the path as written, with no trailing slash after it.
     */
    public void queryProductType(String jwToken, String id, ProductType.OnProductTypeResp resp) {
        String url = baseUrl + "/api/v1/product/types//" + id;
        ProductType productType = new ProductType();
        productType.queryProductType(url, jwToken, resp);
    }

    /**
     * Uses the same per-id URL as queryProductType. The new name and description reach the helper
     * through setType first.
     */
    public void updateProductType(String jwToken, String id, String name, String description, ProductType.OnProductTypeResp resp) {
        String url = baseUrl + "/api/v1/product/types//" + id;
        ProductType productType = new ProductType();
        productType.setType(name,description);
        productType.updateProductType(url, jwToken, resp);
    }

    /**
     * Uses the same per-id URL form. No body fields are set before the delete call.
     */
    public void deleteProductType(String jwToken, String id, ProductType.OnProductTypeResp resp) {
        String url = baseUrl + "/api/v1/product/types//" + id;
        ProductType productType = new ProductType();
        productType.deleteProductType(url, jwToken, resp);
    }

    /**
     * Lists products through the plural OnProductInfosResp listener.
     */
    public void listProducts(String jwToken, Product.OnProductInfosResp resp){
        String url = baseUrl + "/api/v1/products/";
        Product product = new Product();
        product.listProducts(url, jwToken, resp);
    }

    /**
     * setProductInfo takes the name, the numeric type id and the description in that order, which
     * differs from this method's parameter order.
     */
    public void addProduct(String jwToken,
                           String name,
                           int typeId,
                           String description,
                           Product.OnProductInfoResp resp){
        String url = baseUrl + "/api/v1/products/";
        Product product = new Product();
        product.setProductInfo(name, typeId ,description);
        product.addProduct(url, jwToken, resp);
    }

    /**
     * The productId is placed between slashes, e.g. "5" ends the URL with "/5/".
     */
    public void queryProduct(String jwToken,
                             String productId,
                             Product.OnProductInfoResp resp){
        String url = baseUrl + "/api/v1/products//" + productId +"/";
        Product product = new Product();
        product.queryProduct(url, jwToken, resp);
    }

    /**
     * Same URL as queryProduct. setProductInfo supplies the body before updateProduct runs.
     */
    public void updateProduct(String jwToken,
                              String productId,
                              String name,
                              int typeId,
                              String description,
                              Product.OnProductInfoResp resp){
        String url = baseUrl + "/api/v1/products//" + productId +"/";
        Product product = new Product();
        product.setProductInfo(name, typeId ,description);
        product.updateProduct(url, jwToken, resp);

    }

    /**
     * Deletes by the same per-id URL, and only URL, token and listener reach the helper.
     */
    public void deleteProduct(String jwToken,
                              String productId,
                              Product.OnProductInfoResp resp){
        String url = baseUrl + "/api/v1/products//" + productId +"/";
        Product product = new Product();
        product.deleteProduct(url, jwToken, resp);
    }

    /**
     * Uses the raw-string OnHttpResp declared at the end of this class rather than a typed
     * listener from the helper's package.
     */
    public void listPaymentTypes(String jwToken,
                                 VS3Method.OnHttpResp listener){
        String url = baseUrl + "/api/v1/payment/types/";
        PaymentType paymentType = new PaymentType();
        paymentType.listPaymentTypes(url, jwToken, listener);
    }

    /**
     * The productId argument is put into the payment-type path as that type's id.
     */
    public void queryPaymentTypes(String jwToken,
                                  String productId,
                                  VS3Method.OnHttpResp listener){
        String url = baseUrl + "/api/v1/payment/types//" + productId +"/";
        PaymentType paymentType = new PaymentType();
        paymentType.queryPaymentType(url, jwToken, listener);
    }

    /**
     * Lists payments through the plural OnPaymentInfosResp listener.
     */
    public void listPayments(String jwToken,
                             Payment.OnPaymentInfosResp listener){
        String url = baseUrl + "/api/v1/payments/";
        Payment payment = new Payment();
        payment.listPayments(url, jwToken, listener);
    }

    /**
     * setPaymentInfo stores the pay token and the description on the helper before addPayment
     * posts them.
     */
    public void addPayment(String jwToken,
                           String payToken,
                           String description,
                           Payment.OnPaymentInfoResp listener){
        String url = baseUrl + "/api/v1/payments/";
        Payment payment = new Payment();
        payment.setPaymentInfo(payToken,description);
        payment.addPayment(url, jwToken, listener);

    }

    /**
     * The payId becomes a path segment with a trailing slash. No body is set.
     */
    public void queryPayment(String jwToken,
                             String payId,
                             Payment.OnPaymentInfoResp listener){
        String url = baseUrl + "/api/v1/payments//" + payId +"/";
        Payment payment = new Payment();
        payment.queryPayment(url, jwToken, listener);

    }

    /**
     * Same URL as queryPayment. The new token and description must be set before updatePayment.
     */
    public void updatePayment(String jwToken,
                              String payId,
                              String payToken,
                              String description,
                              Payment.OnPaymentInfoResp listener){
        String url = baseUrl + "/api/v1/payments//" + payId +"/";
        Payment payment = new Payment();
        payment.setPaymentInfo(payToken,description);
        payment.updatePayment(url, jwToken, listener);

    }

    /**
     * Deletes by the per-id payment URL, and nothing else is passed.
     */
    public void deletePayment(String jwToken,
                              String payId,
                              Payment.OnPaymentInfoResp listener){
        String url = baseUrl + "/api/v1/payments//" + payId +"/";
        Payment payment = new Payment();
        payment.deletePayment(url, jwToken, listener);

    }


    /**
     * Orders are read from the contracts collection through the PlanContract helper, not the
     * Contract helper that the other order methods use.
     */
    public void listOrders(String jwToken, PlanContract.OnPlanContractsResp listener){
        String url = baseUrl + "/api/v1/contracts/";
        PlanContract plancontract = new PlanContract();
        plancontract.listOrders(url, jwToken, listener);

    }

    /**
     * Posts to the contract bindings path. The product id and token go straight into the helper's
     * addOrder call instead of through a setter.
     */
    public void addOrder(String jwToken,
                         int productId,
                         String token,
                         Contract.OnContractResp listener){
        String url = baseUrl + "/api/v1/contract/bindings/";
        Contract contract = new Contract();
        contract.addOrder(url, jwToken, productId, token, listener);

    }

    /**
     * The orderId string becomes a path segment under "contracts" with a trailing slash.
     */
    public void queryOrder(String jwToken,
                           String orderId,
                           Contract.OnContractResp listener){
        String url = baseUrl + "/api/v1/contracts/" + orderId + "/";
        Contract contract = new Contract();
        contract.queryOrder(url, jwToken, listener);

    }

    /**
     * setContractInfo takes the two int values, the unsubscribe flag and the remaining periods,
     * which updateOrder then sends to the per-order URL.
     */
    public void updateOrder(String jwToken,
                            String orderId,
                            int unsubscribe,
                            int remain_periods,
                            Contract.OnContractResp listener){
        String url = baseUrl + "/api/v1/contracts//" + orderId + "/";
        Contract contract = new Contract();
        contract.setContractInfo(unsubscribe, remain_periods);
        contract.updateOrder(url, jwToken, listener);

    }

    /**
     * The int id is written as decimal into the bindings path, e.g. 9 gives
     * "/api/v1/contract/bindings/9/", and handled by the Contract helper.
     */
    public void deleteOrder(String jwToken,
                            int orderId,
                            Contract.OnContractResp listener){
        String url = baseUrl + "/api/v1/contract/bindings/" + orderId + "/";
        Contract contract = new Contract();
        contract.deleteOrder(url, jwToken, listener);

    }


    /**
     * Lists invoices with the raw-string OnHttpResp listener.
     */
    public void listInvoices(String jwToken, OnHttpResp listener){
        String url = baseUrl + "/api/v1/invoices/";
        Invoice invoice = new Invoice();
        invoice.listInvoices(url, jwToken, listener);

    }

    /**
     * The invoiceId is placed in the path with a trailing slash, and the raw response string goes
     * to the listener.
     */
    public void queryInvoice(String jwToken,
                            String invoiceId,
                            OnHttpResp listener){
        String url = baseUrl + "/api/v1/invoices//" + invoiceId + "/";
        Invoice invoice = new Invoice();
        invoice.queryInvoice(url, jwToken, listener);

    }

    /**
     * Lists every contract-to-device binding from the same collection path that addDeviceBinding
     * posts to.
     */
    public void listDeviceBindings(String jwToken,  DeviceBinding.OnBindingInfosResp listener){
        String url = baseUrl + "/api/v1/contract/bindings/";
        DeviceBinding deviceBinding = new DeviceBinding();
        deviceBinding.listDeviceBindings(url, jwToken, listener);

    }
    /**
     * Filters bindings by device, with the query attached straight to "bindings" and no slash in
     * between. The same plural listener as listDeviceBindings is used.
     */
    public void listDeviceBindingsUID(String jwToken,String uid, DeviceBinding.OnBindingInfosResp listener){
        String url = baseUrl + "/api/v1/contract/bindings?device="+uid;
        DeviceBinding deviceBinding = new DeviceBinding();
        deviceBinding.listDeviceBindings(url, jwToken, listener);

    }

    /**
     * setBindingInfo loads the contract id and the device uid before addDeviceBinding posts. The
     * result comes back as a raw string.
     */
    public void addDeviceBinding(String jwToken,
                                 int contractId,
                                 String deviceUid,
                                 OnHttpResp listener){
        String url = baseUrl + "/api/v1/contract/bindings/";
        DeviceBinding deviceBinding = new DeviceBinding();
        deviceBinding.setBindingInfo(contractId, deviceUid);
        deviceBinding.addDeviceBinding(url, jwToken, listener);

    }

    /**
     * Looks up the binding for one device through the query string, and the single-binding
     * listener receives the result.
     */
    public void queryDeviceBinding(String jwToken,
                                   String deviceUid,
                                   DeviceBinding.OnBindingInfoResp listener){
        String url = baseUrl + "/api/v1/contract/bindings/?device=" + deviceUid +"/";
        DeviceBinding deviceBinding = new DeviceBinding();
        deviceBinding.queryDeviceBinding(url, jwToken, listener);

    }

    /**
     * The bindingId selects the record in the path, while setBindingInfo supplies the new contract
     * id and device uid.
     */
    public void updateDeviceBinding(String jwToken,
                                    String bindingId,
                                    int contractId,
                                    String deviceUid,
                                    OnHttpResp listener){
        String url = baseUrl + "/api/v1/contract/bindings//" + bindingId +"/";
        DeviceBinding deviceBinding = new DeviceBinding();
        deviceBinding.setBindingInfo(contractId, deviceUid);
        deviceBinding.updateDeviceBinding(url, jwToken, listener);

    }

    /**
     * Accept and reject use the same per-share URL. Only the helper method called, acceptDevice
     * here, decides which action is sent.
     */
    public void acceptShareDevice(String jwToken,
                                 int shareAddress,
                                 Share.ShareCallback listener){
        String url = baseUrl + "/api/v1/device/shared/" + shareAddress + "/";
        Share share = new Share();
        share.acceptDevice(url, jwToken, listener);

    }

    /**
     * Same URL as acceptShareDevice, and rejectDevice chooses the action.
     */
    public void rejectShareDevice(String jwToken,
                                  int shareAddress,
                                  Share.ShareCallback listener){
        String url = baseUrl + "/api/v1/device/shared/" + shareAddress + "/";
        Share share = new Share();
        share.rejectDevice(url, jwToken, listener);

    }
    /**
     * Reads the users a device is shared with from the "device/shares" path keyed by the device
     * uuid, which differs from the "device/shared" path used for accepting.
     */
    public void getUserInfo(String jwToken,
                            String uuid,
                            Share.UserInfoCallback listener){
        String url = baseUrl + "/api/v1/device/shares/" + uuid + "/";
        Share share = new Share();
        share.getUserInfo(url, jwToken, listener);

    }
    /**
     * setUser takes the name, email, phone and then the uuid, an order different from this
     * method's parameters, and has to run before addUser posts.
     */
    public void addShareUser(String jwToken, String uuid,String userName, String userEmail, String userPhone, Share.ShareCallback listener){
        String url = baseUrl + "/api/v1/device/shares/";
        Share share = new Share();
        share.setUser(userName,userEmail,userPhone,uuid);
        share.addUser(url, jwToken, listener);

    }
    /**
     * The selected set of integer ids is handed to deleteUser together with the partial_delete URL
     * for the device. The set is passed on as it is.
     */
    public void deleteShareUser(String jwToken, String uuid,Set<Integer> select,Share.ShareCallback listener){
        String url = baseUrl + "/api/v1/device/shares/partial_delete/"  + uuid + "/";
        Share share = new Share();
        share.deleteUser(url, jwToken, select,listener);

    }

    /**
     * Removes every share of the device through the per-device shares URL. There is no selection
     * set, unlike deleteShareUser.
     */
    public void deleteShareAllUser(String jwToken, String uuid,Share.ShareCallback listener){
        String url = baseUrl + "/api/v1/device/shares/" + uuid + "/";
        Share share = new Share();
        share.deleteAllUser(url,jwToken,listener);

    }

    /**
     * Raw-string callback used by the payment-type, invoice and binding add and update calls,
     * where the response text is left for the caller to parse.
     */
    public interface OnHttpResp{
        /**
         * Receives the response body as a single string.
         */
        public void OnResponse(String respont);
        /**
         * Receives a failure description as text instead of an exception object.
         */
        public void OnFail(String errorMessage);
    }


}
