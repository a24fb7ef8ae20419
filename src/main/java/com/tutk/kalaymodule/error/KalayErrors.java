/*
 * Declares named error constants, each tied to a fixed negative integer code, and turns a raw code
 * back into its constant. Apart from Success at 0 and Failed at -1, the codes are grouped by
 * magnitude: -100xx for field checks, -200xx Wi-Fi, -300xx device, -400xx command, -500xx VSaaS,
 * -600xx database and assorted cases, and -800xx OTA. getValue reads a constant's code, and
 * getErrorType does the reverse by testing each constant in declaration order. It returns null for
 * any code that no constant carries, so callers must check for null before using the result.
 */
package com.tutk.kalaymodule.error;

/**
 * Each constant stores only its integer code, and nothing else about it is kept here. Code that
 * needs the constant for an incoming number goes through getErrorType, not through ordinal() or
 * valueOf, because neither of those knows these codes.
 */
public enum KalayErrors {
    /**
     * Zero and -1 are the only codes above -10000, so a caller can tell these two general outcomes
     * apart from a categorised error just by comparing the code with -10000.
     */
    Success(0),
    Failed(-1),
    /**
     * The Field_ codes run without a break from -10001 to -10048, so any value in that range
     * resolves to exactly one of them.
     */
    Field_Context(-10001),
    Field_NoLegalUid(-10002),
    Field_DevicePasswordNotEntered(-10003),
    Field_DeviceNewPassword(-10004),
    Field_DeviceOldPassword(-10005),
    Field_Ssid(-10006),
    Field_UserName(-10007),
    Field_UserPassword(-10008),
    Field_UserNewPassword(-10009),
    Field_UserOldPassword(-10010),
    Field_UserServerUrl(-10011),
    Field_UserWebUrl(-10012),
    Field_UserDeviceInfo(-10013),
    Field_Interval(-10014),
    Field_RecordMode(-10015),
    Field_PtzControl(-10016),
    Field_EnvMode(-10017),
    Field_VideoMode(-10018),
    Field_PresetPosition(-10019),
    Field_CruiseMode(-10020),
    Field_Brightness(-10021),
    Field_Contrast(-10022),
    Field_Quality(-10023),
    Field_Sensitivity(-10024),
    Field_ApMode(-10025),
    Field_EncodeType(-10026),
    Field_Screen(-10027),
    Field_Event(-10028),
    Field_CommandData(-10029),
    Field_DeviceAp(-10030),
    Field_ShareFiles(-10031),
    Field_ShareType(-10032),
    Field_Platform(-10033),
    Field_Sender(-10034),
    Field_UserNickName(-10035),
    Field_FilePath(-10036),
    Field_PlaybackOffset(-10037),
    Field_PlaybackTimeout(-10038),
    Field_DeviceNameNotEntered(-10039),
    Field_ExistedDevice(-10040),
    Field_DeviceFull(-10041),
    Field_ConnectionServiceNotReady(-10042),
    Field_NotQRCodeImage(-10043),
    Field_DeviceNewPwdSameToOld(-10044),
    Field_DeviceNewPwdNotSameToConfirmPwd(-10045),
    Field_DevicePwdNotStrong(-10046),
    Field_DevicePwdVerificationFailed(-10047),
    Field_DevicePwdChangeFailed(-10048),
    /**
     * The Wi-Fi group is contiguous from -20001 to -20004; -20005 and below in this band resolve
     * to nothing.
     */
    Wifi_CanNotFindSsid(-20001),
    Wifi_IncorrectPassword(-20002),
    Wifi_Admin(-20003),
    Wifi_Timeout(-20004),
    /**
     * The device group is not contiguous: after -30001 it resumes at -30006, and -30011 is skipped
     * as well, so codes such as -30003 or -30011 have no constant.
     */
    Device_IncorrectPassword(-30001),
    Device_IotcError(-30006),
    Device_NoConnection(-30007),
    Device_ClientError(-30008),
    Device_NotSupport(-30009),
    Device_UnavailableChannel(-30010),
    Device_ConnectFailed(-30012),
    Device_UnknowDevice(-30013),
    /**
     * The command codes fill -40001 through -40017 with no gaps.
     */
    Command_ListWifi(-40001),
    Command_PasswordFailed(-40002),
    Command_FormatSdCardFailed(-40003),
    Command_SetRecordModeFailed(-40004),
    Command_SetEnvModeFailed(-40005),
    Command_SetVideoModeFailed(-40006),
    Command_SetPresetFailed(-40007),
    Command_SetBrightnessFailed(-40008),
    Command_SetContrastFailed(-40009),
    Command_SetQualityFailed(-40010),
    Command_SetSensFailed(-40011),
    Command_SetWifiFailed(-40012),
    Command_PlaybackIllegal(-40013),
    Command_UpgradeFwFailed(-40014),
    Command_NoRecordingFormatSdCardFailed(-40015),
    Command_PlaybackSomeoneUsing(-40016),
    Command_Timeout(-40017),
    /**
     * The VSaaS codes fill -50001 through -50023 in declaration order.
     */
    VSaaS_OtherError(-50001),
    VSaaS_UnavailableNetwork(-50002),
    VSaaS_IncorrectAccountOrPassword(-50003),
    VSaaS_InactiveUser(-50004),
    VSaaS_UnavailableAccount(-50005),
    VSaaS_ExceptionAuthentication(-50006),
    VSaaS_InvalidUserPassword(-50007),
    VSaaS_ExistedAccount(-50008),
    VSaaS_TypeError(-50009),
    VSaaS_InvalidUid(-50010),
    VSaaS_DuplicateDevice(-50011),
    VSaaS_DeviceConnectFailed(-50012),
    VSaaS_DataError(-50013),
    VSaaS_NoPermission(-50014),
    VSaaS_ExceptionDBServer(-50015),
    VSaaS_InfrastructureError(-50016),
    VSaaS_ExceptionCloudServer(-50017),
    VSaaS_ContractDbError(-50018),
    VSaaS_ContractGetCategoryFailed(-50019),
    VSaaS_SpiConnectFailed(-50020),
    VSaaS_Timeout(-50021),
    VSaaS_IncorrectDevicePassword(-50022),
    VSaaS_Device_No_Plan(-50023),
    /**
     * This band mixes Db_-prefixed names with unprefixed ones and also holds Device_LoginFailed at
     * -60008. A Device_ prefix therefore does not guarantee a code in the -300xx range, and
     * maintainers should read the number rather than infer it from the name.
     */
    Db_Error(-60001),
    Db_ExistedDevice(-60002),
    LanSearch(-60003),
    PlaybackStatus(-60004),
    CloudEventNoContract(-60005),
    InvalidContract(-60006),
    DownloadFailed(-60007),
    Device_LoginFailed(-60008),
    ServerNotFoundSharing(-50020),
    /**
     * The OTA band starts at -80000 rather than -80001 and has no constant for -80003, so that
     * code resolves to null.
     */
    Ota_RecvTimeout(-80000),
    Ota_RecvError(-80001),
    Ota_ConnectFailed(-80002),
    Ota_ResolveDnsFailed(-80004),
    Ota_OpenSocketFailed(-80005),
    Ota_CreateThreadFailed(-80006),
    Ota_MallocError(-80007),
    Ota_InProgress(-80008),
    Ota_NoStorage(-80009),
    Ota_DownloadFailed(-80010),
    Ota_SizeError(-80011),
    Ota_ChecksumError(-80012),
    Ota_NotEnoughSpace(-80013);

    /**
     * Assigned only by the constructor. Nothing in this enum writes it afterwards, so each
     * constant's code is fixed once the class is initialised.
     */
    private int code;
    /**
     * Enum constructors are implicitly private, so only the constant list above can create values.
     * A new error needs a new constant there, and it also needs a matching branch in getErrorType,
     * or the lookup will never return it.
     */
    KalayErrors(int code){
        this.code = code;
    }

    /**
     * Returns the raw code unchanged. getErrorType(x.getValue()) yields the first constant, in
     * declaration order, that carries the same number.
     */
    public int getValue(){
        return this.code;
    }

    /**
     * Walks a fixed chain of equality tests in the same order as the declarations and returns at
     * the first match, so a lookup costs up to one comparison per constant. For example, -40017
     * fails every Field_, Wi-Fi and device test before it returns Command_Timeout, while 5 fails
     * them all and reaches the final null. Because null is a possible result, switching on it or
     * calling getValue on it throws NullPointerException.
     */
    public static KalayErrors getErrorType(int code){
        // Success is tested first, so the most common code, 0, returns after a single comparison.
        if(code == Success.getValue()){
            return Success;
        }
        if(code == Failed.getValue()){
            return Failed;
        }
        // From here the Field_ tests follow the contiguous -10001 to -10048 band, so each value in
        // it matches exactly one branch below.
        if(code == Field_Context.getValue()){
            return Field_Context;
        }
        if(code == Field_NoLegalUid.getValue()){
            return Field_NoLegalUid;
        }
        if(code == Field_DevicePasswordNotEntered.getValue()){
            return Field_DevicePasswordNotEntered;
        }
        if(code == Field_DeviceNewPassword.getValue()){
            return Field_DeviceNewPassword;
        }
        if(code == Field_DeviceOldPassword.getValue()){
            return Field_DeviceOldPassword;
        }
        if(code == Field_Ssid.getValue()){
            return Field_Ssid;
        }
        if(code == Field_UserName.getValue()){
            return Field_UserName;
        }
        if(code == Field_UserPassword.getValue()){
            return Field_UserPassword;
        }
        if(code == Field_UserNewPassword.getValue()){
            return Field_UserNewPassword;
        }
        if(code == Field_UserOldPassword.getValue()){
            return Field_UserOldPassword;
        }
        if(code == Field_UserServerUrl.getValue()){
            return Field_UserServerUrl;
        }
        if(code == Field_UserWebUrl.getValue()){
            return Field_UserWebUrl;
        }
        if(code == Field_UserDeviceInfo.getValue()){
            return Field_UserDeviceInfo;
        }
        if(code == Field_Interval.getValue()){
            return Field_Interval;
        }
        if(code == Field_RecordMode.getValue()){
            return Field_RecordMode;
        }
        if(code == Field_PtzControl.getValue()){
            return Field_PtzControl;
        }
        if(code == Field_EnvMode.getValue()){
            return Field_EnvMode;
        }
        if(code == Field_VideoMode.getValue()){
            return Field_VideoMode;
        }
        if(code == Field_PresetPosition.getValue()){
            return Field_PresetPosition;
        }
        if(code == Field_CruiseMode.getValue()){
            return Field_CruiseMode;
        }
        if(code == Field_Brightness.getValue()){
            return Field_Brightness;
        }
        if(code == Field_Contrast.getValue()){
            return Field_Contrast;
        }
        if(code == Field_Quality.getValue()){
            return Field_Quality;
        }
        if(code == Field_Sensitivity.getValue()){
            return Field_Sensitivity;
        }
        if(code == Field_ApMode.getValue()){
            return Field_ApMode;
        }
        if(code == Field_EncodeType.getValue()){
            return Field_EncodeType;
        }
        if(code == Field_Screen.getValue()){
            return Field_Screen;
        }
        if(code == Field_Event.getValue()){
            return Field_Event;
        }
        if(code == Field_CommandData.getValue()){
            return Field_CommandData;
        }
        if(code == Field_DeviceAp.getValue()){
            return Field_DeviceAp;
        }
        if(code == Field_ShareFiles.getValue()){
            return Field_ShareFiles;
        }
        if(code == Field_ShareType.getValue()){
            return Field_ShareType;
        }
        if(code == Field_Platform.getValue()){
            return Field_Platform;
        }
        if(code == Field_Sender.getValue()){
            return Field_Sender;
        }
        if(code == Field_UserNickName.getValue()){
            return Field_UserNickName;
        }
        if(code == Field_FilePath.getValue()){
            return Field_FilePath;
        }
        if(code == Field_PlaybackOffset.getValue()){
            return Field_PlaybackOffset;
        }
        if(code == Field_PlaybackTimeout.getValue()){
            return Field_PlaybackTimeout;
        }
        if(code == Field_DeviceNameNotEntered.getValue()){
            return Field_DeviceNameNotEntered;
        }
        if(code == Field_ExistedDevice.getValue()){
            return Field_ExistedDevice;
        }
        if(code == Field_DeviceFull.getValue()){
            return Field_DeviceFull;
        }
        if(code == Field_ConnectionServiceNotReady.getValue()){
            return Field_ConnectionServiceNotReady;
        }
        if(code == Field_NotQRCodeImage.getValue()){
            return Field_NotQRCodeImage;
        }
        if(code == Field_DeviceNewPwdSameToOld.getValue()){
            return Field_DeviceNewPwdSameToOld;
        }
        if(code == Field_DeviceNewPwdNotSameToConfirmPwd.getValue()){
            return Field_DeviceNewPwdNotSameToConfirmPwd;
        }
        if(code == Field_DevicePwdNotStrong.getValue()){
            return Field_DevicePwdNotStrong;
        }
        if(code == Field_DevicePwdVerificationFailed.getValue()){
            return Field_DevicePwdVerificationFailed;
        }
        if(code == Field_DevicePwdChangeFailed.getValue()){
            return Field_DevicePwdChangeFailed;
        }
        // The Wi-Fi tests follow the Field_ ones. A Wi-Fi code such as -20002 must first fail
        // every Field_ test before it can match here.
        if(code == Wifi_CanNotFindSsid.getValue()){
            return Wifi_CanNotFindSsid;
        }
        if(code == Wifi_IncorrectPassword.getValue()){
            return Wifi_IncorrectPassword;
        }
        if(code == Wifi_Admin.getValue()){
            return Wifi_Admin;
        }
        if(code == Wifi_Timeout.getValue()){
            return Wifi_Timeout;
        }
        // Gap values in the device band, such as -30004 or -30011, match none of these branches
        // and fall through every remaining test to the final null.
        if(code == Device_IncorrectPassword.getValue()){
            return Device_IncorrectPassword;
        }
        if(code == Device_IotcError.getValue()){
            return Device_IotcError;
        }
        if(code == Device_NoConnection.getValue()){
            return Device_NoConnection;
        }
        if(code == Device_ClientError.getValue()){
            return Device_ClientError;
        }
        if(code == Device_NotSupport.getValue()){
            return Device_NotSupport;
        }
        if(code == Device_UnavailableChannel.getValue()){
            return Device_UnavailableChannel;
        }
        if(code == Device_ConnectFailed.getValue()){
            return Device_ConnectFailed;
        }
        if(code == Device_UnknowDevice.getValue()){
            return Device_UnknowDevice;
        }
        // Command codes are only tested after all Field_, Wi-Fi and device checks have failed,
        // which is why a command code takes longer to resolve than a device code.
        if(code == Command_ListWifi.getValue()){
            return Command_ListWifi;
        }
        if(code == Command_PasswordFailed.getValue()){
            return Command_PasswordFailed;
        }
        if(code == Command_FormatSdCardFailed.getValue()){
            return Command_FormatSdCardFailed;
        }
        if(code == Command_SetRecordModeFailed.getValue()){
            return Command_SetRecordModeFailed;
        }
        if(code == Command_SetEnvModeFailed.getValue()){
            return Command_SetEnvModeFailed;
        }
        if(code == Command_SetVideoModeFailed.getValue()){
            return Command_SetVideoModeFailed;
        }
        if(code == Command_SetPresetFailed.getValue()){
            return Command_SetPresetFailed;
        }
        if(code == Command_SetBrightnessFailed.getValue()){
            return Command_SetBrightnessFailed;
        }
        if(code == Command_SetContrastFailed.getValue()){
            return Command_SetContrastFailed;
        }
        if(code == Command_SetQualityFailed.getValue()){
            return Command_SetQualityFailed;
        }
        if(code == Command_SetSensFailed.getValue()){
            return Command_SetSensFailed;
        }
        if(code == Command_SetWifiFailed.getValue()){
            return Command_SetWifiFailed;
        }
        if(code == Command_PlaybackIllegal.getValue()){
            return Command_PlaybackIllegal;
        }
        if(code == Command_UpgradeFwFailed.getValue()){
            return Command_UpgradeFwFailed;
        }
        if(code == Command_NoRecordingFormatSdCardFailed.getValue()){
            return Command_NoRecordingFormatSdCardFailed;
        }
        if(code == Command_PlaybackSomeoneUsing.getValue()){
            return Command_PlaybackSomeoneUsing;
        }
        if(code == Command_Timeout.getValue()){
            return Command_Timeout;
        }
        // The VSaaS tests cover -50001 through -50023 in order. A value such as -50024 passes
        // through them and the later checks without a match.
        if(code == VSaaS_OtherError.getValue()){
            return VSaaS_OtherError;
        }
        if(code == VSaaS_UnavailableNetwork.getValue()){
            return VSaaS_UnavailableNetwork;
        }
        if(code == VSaaS_IncorrectAccountOrPassword.getValue()){
            return VSaaS_IncorrectAccountOrPassword;
        }
        if(code == VSaaS_InactiveUser.getValue()){
            return VSaaS_InactiveUser;
        }
        if(code == VSaaS_UnavailableAccount.getValue()){
            return VSaaS_UnavailableAccount;
        }
        if(code == VSaaS_ExceptionAuthentication.getValue()){
            return VSaaS_ExceptionAuthentication;
        }
        if(code == VSaaS_InvalidUserPassword.getValue()){
            return VSaaS_InvalidUserPassword;
        }
        if(code == VSaaS_ExistedAccount.getValue()){
            return VSaaS_ExistedAccount;
        }
        if(code == VSaaS_TypeError.getValue()){
            return VSaaS_TypeError;
        }
        if(code == VSaaS_InvalidUid.getValue()){
            return VSaaS_InvalidUid;
        }
        if(code == VSaaS_DuplicateDevice.getValue()){
            return VSaaS_DuplicateDevice;
        }
        if(code == VSaaS_DeviceConnectFailed.getValue()){
            return VSaaS_DeviceConnectFailed;
        }
        if(code == VSaaS_DataError.getValue()){
            return VSaaS_DataError;
        }
        if(code == VSaaS_NoPermission.getValue()){
            return VSaaS_NoPermission;
        }
        if(code == VSaaS_ExceptionDBServer.getValue()){
            return VSaaS_ExceptionDBServer;
        }
        if(code == VSaaS_InfrastructureError.getValue()){
            return VSaaS_InfrastructureError;
        }
        if(code == VSaaS_ExceptionCloudServer.getValue()){
            return VSaaS_ExceptionCloudServer;
        }
        if(code == VSaaS_ContractDbError.getValue()){
            return VSaaS_ContractDbError;
        }
        if(code == VSaaS_ContractGetCategoryFailed.getValue()){
            return VSaaS_ContractGetCategoryFailed;
        }
        if(code == VSaaS_SpiConnectFailed.getValue()){
            return VSaaS_SpiConnectFailed;
        }
        if(code == VSaaS_Timeout.getValue()){
            return VSaaS_Timeout;
        }
        if(code == VSaaS_IncorrectDevicePassword.getValue()){
            return VSaaS_IncorrectDevicePassword;
        }
        if(code == VSaaS_Device_No_Plan.getValue()){
            return VSaaS_Device_No_Plan;
        }
        // These tests mirror the mixed -600xx declarations, including Device_LoginFailed at
        // -60008, which matches here rather than among the device tests above.
        if(code == Db_Error.getValue()){
            return Db_Error;
        }
        if(code == Db_ExistedDevice.getValue()){
            return Db_ExistedDevice;
        }
        if(code == LanSearch.getValue()){
            return LanSearch;
        }
        if(code == PlaybackStatus.getValue()){
            return PlaybackStatus;
        }
        if(code == CloudEventNoContract.getValue()){
            return CloudEventNoContract;
        }
        if(code == InvalidContract.getValue()){
            return InvalidContract;
        }
        if(code == DownloadFailed.getValue()){
            return DownloadFailed;
        }
        if(code == Device_LoginFailed.getValue()){
            return Device_LoginFailed;
        }
        if(code == ServerNotFoundSharing.getValue()){
            return ServerNotFoundSharing;
        }
        // The OTA tests come last. -80003, which no constant carries, and any code below -80013
        // leave this section and end at null.
        if(code == Ota_RecvTimeout.getValue()){
            return Ota_RecvTimeout;
        }
        if(code == Ota_RecvError.getValue()){
            return Ota_RecvError;
        }
        if(code == Ota_ConnectFailed.getValue()){
            return Ota_ConnectFailed;
        }
        if(code == Ota_ResolveDnsFailed.getValue()){
            return Ota_ResolveDnsFailed;
        }
        if(code == Ota_OpenSocketFailed.getValue()){
            return Ota_OpenSocketFailed;
        }
        if(code == Ota_CreateThreadFailed.getValue()){
            return Ota_CreateThreadFailed;
        }
        if(code == Ota_MallocError.getValue()){
            return Ota_MallocError;
        }
        if(code == Ota_InProgress.getValue()){
            return Ota_InProgress;
        }
        if(code == Ota_NoStorage.getValue()){
            return Ota_NoStorage;
        }
        if(code == Ota_DownloadFailed.getValue()){
            return Ota_DownloadFailed;
        }
        if(code == Ota_SizeError.getValue()){
            return Ota_SizeError;
        }
        if(code == Ota_ChecksumError.getValue()){
            return Ota_ChecksumError;
        }
        if(code == Ota_NotEnoughSpace.getValue()){
            return Ota_NotEnoughSpace;
        }
        // Reached for any code with no constant, including positive values and the gaps in the
        // device and OTA bands. The result is null rather than Failed, so an unknown code stays
        // distinguishable from the general -1 failure.
        return null;
    }
}
