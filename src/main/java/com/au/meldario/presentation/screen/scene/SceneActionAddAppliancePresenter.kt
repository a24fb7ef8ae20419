/*
 * Decides whether more operations may be added to a scene, merges four entity lists into one
 * SceneActionOperation list ordered by taskOrder, and derives a kind label for an operation.
 * convertOperations writes the type string that kindValue later switches on, so both must use the
 * same appliance and learningRemocon literals.
 */
package com.au.meldario.presentation.screen.scene

import com.au.gartanix.model.SceneActionDevice
import com.au.gartanix.model.SceneActionOperation
import com.au.gartanix.model.SceneAppliance
import com.au.gartanix.model.SceneLearningRemocon
import com.au.gartanix.model.SceneSmartplug

/**
 * シーンの動作オペレーション追加のPresenterクラス.
 */
class SceneActionAddAppliancePresenter() {

    /** 最大オペレーション数. */
    private val MAX_ADD_SCENE_APPLIANCE: Int = 10

    /**
     * 追加ボタン可能判定.
     *
     * @param operations 動作オペレーション
     * @return trueのとき、可能
     */
    fun isAddButtonEnabled(operations: List<SceneActionOperation>): Boolean {
        // Caps the list at MAX_ADD_SCENE_APPLIANCE: with 9 operations this returns true, and with
        // 10 or more it returns false.
        return operations.size < MAX_ADD_SCENE_APPLIANCE
    }

    /**
     * Entityを変換する.
     *
     * @param appliances 家電
     * @param remocons 学習リモコン
     * @param actionDevices 補助・連携機器
     * @param smartplugs プラグ
     *
     * @return 動作オペレーション
     */
    fun convertOperations(
        appliances: List<SceneAppliance>,
        remocons: List<SceneLearningRemocon>,
        actionDevices: List<SceneActionDevice>,
        smartplugs: List<SceneSmartplug>
    ): MutableList<SceneActionOperation> {
        val operations = mutableListOf<SceneActionOperation>()

        // 初期化
        operations.clear()

        // 家電
        appliances.forEach {
            // Each operation wraps exactly one source entity and leaves the other three null. It
            // copies that entity's taskOrder and sets a type tag that kindValue reads.
            val operation = SceneActionOperation(
                sceneAppliance = it,
                sceneLearningRemocon = null,
                sceneActionDevice = null,
                sceneSmartplug = null,
                taskOrder = it.taskOrder,
                type = "appliance"
            )
            operations.add(operation)
        }

        // 学習リモコン
        remocons.forEach {
            val operation = SceneActionOperation(
                sceneAppliance = null,
                sceneLearningRemocon = it,
                sceneActionDevice = null,
                sceneSmartplug = null,
                taskOrder = it.taskOrder,
                type = "learningRemocon"
            )
            operations.add(operation)
        }

        // 補助・連携機器
        actionDevices.forEach {
            val operation = SceneActionOperation(
                sceneAppliance = null,
                sceneLearningRemocon = null,
                sceneActionDevice = it,
                sceneSmartplug = null,
                taskOrder = it.taskOrder,
                type = "actionDevice"
            )
            operations.add(operation)
        }

        // プラグ
        smartplugs.forEach {
            val operation = SceneActionOperation(
                sceneAppliance = null,
                sceneLearningRemocon = null,
                sceneActionDevice = null,
                sceneSmartplug = it,
                taskOrder = it.taskOrder,
                type = "smartplug"
            )
            operations.add(operation)
        }
        // taskOrder順でソートする
        if (operations.size > 1) {
            // sortBy is stable, so equal taskOrder values keep the insertion order of appliances,
            // remocons, devices, then smart plugs. For example, an appliance with taskOrder 2 and
            // a remocon with taskOrder 1 end up with the remocon first.
            operations.sortBy { it.taskOrder }
        }

        return operations
    }


    /**
     * 機器の種別ラベルを取得する.
     *
     * @param operation 動作オペレーション
     * @return 機器の種別ラベル
     */
    fun kindValue(operation: SceneActionOperation): String {
        // Only the appliance and learningRemocon types get a label; actionDevice, smartplug and
        // any other type return an empty string.
        return when (operation.type) {
            "appliance" -> {
                // A null appliance or kindId falls back to the kind id 1L before CommandLabel
                // resolves the label.
                CommandLabel.of(operation.sceneAppliance?.kindId ?: 1L).label
            }
            "learningRemocon" -> {
                "学習リモコン"
            }
            else -> {
                ""
            }
        }
    }
}
