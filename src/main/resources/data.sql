-- 指令状态（特征规格 701007），取自 TerminalCommandConsts；每次启动加载，已有的行跳过
insert ignore into characteristic_spec_value (id, spec_id, value, display_value) values
(7010071, 701007, '1', '执行中'),
(7010072, 701007, '2', '超时'),
(7010073, 701007, '3', '成功'),
(7010074, 701007, '4', '失败'),
(701007003, 701007, '701007003', '执行中');
